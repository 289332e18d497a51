/*
 * Toggles one media entry inside one group of the view model's items, then works out again whether
 * that group and the whole list are selected. groupIndex and itemIndex must be valid positions, or
 * get throws. The work is done on a new list that holds the same group objects, and that list's
 * contents then replace items.
 */
package com.dorvilia.manager.easy.file.privacy;

import java.util.ArrayList;

import kotlin.Unit;

public final class ChildSelectionUpdater implements ComposeCallbacks.ValueSupplier {
    public final EasyFilePrivacyActivity activity;
    public final int groupIndex;
    public final int itemIndex;
    public final boolean selected;

    public ChildSelectionUpdater(EasyFilePrivacyActivity activity, int groupIndex, int itemIndex, boolean selected) {
        this.activity = activity;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.selected = selected;
    }

    @Override
    public final Object invoke() {
        PrivacyViewModel privacyViewModel = this.activity.viewState;
        final int i = this.groupIndex;
        final int j = this.itemIndex;

        // selected is the entry's state at the time this action was made, so the entry is set to
        // its opposite.
        final boolean newState = !this.selected;
        privacyViewModel.getClass();
        ArrayList entireList = new ArrayList();
        entireList.addAll(privacyViewModel.items);
        ((PrivacyEntity) ((PrivacyItem) entireList.get(i)).mediaList.get(j)).isSelected = newState;
        Iterable $this$filter$iv = (Iterable) ((PrivacyItem) entireList.get(i)).mediaList;
        ArrayList destination$iv$iv = new ArrayList();
        for (Object element$iv$iv : $this$filter$iv) {
            if (((PrivacyEntity) element$iv$iv).isSelected == newState) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        // The group counts as selected only when every entry now has newState. With 3 entries,
        // selecting the last unselected one gives 3 matches and selects the group, while clearing
        // one of 3 selected entries gives 1 match and clears the group.
        if (destination$iv$iv.size() == ((PrivacyItem) entireList.get(i)).mediaList.size()) {
            ((PrivacyItem) entireList.get(i)).isSelected = newState;
        } else {
            ((PrivacyItem) entireList.get(i)).isSelected = false;
        }
        privacyViewModel.items.clear();
        privacyViewModel.items.addAll(entireList);
        Iterable $this$filter$iv2 = privacyViewModel.items;
        ArrayList destination$iv$iv2 = new ArrayList();
        for (Object element$iv$iv2 : $this$filter$iv2) {
            if (((PrivacyItem) element$iv$iv2).isSelected) {
                destination$iv$iv2.add(element$iv$iv2);
            }
        }
        // isLoading is set to true only when every group is selected.
        Boolean bool = Boolean.valueOf(destination$iv$iv2.size() == privacyViewModel.items.size());
        privacyViewModel.isLoading.setValue(bool);
        return Unit.INSTANCE;
    }
}
