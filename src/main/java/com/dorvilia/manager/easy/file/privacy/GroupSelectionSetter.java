/*
 * Sets one group of the view model's items, and every media entry in it, to the Boolean passed in,
 * then stores whether all groups are now selected. It works on a new list that holds the same
 * group objects, then replaces the contents of items with that list.
 */
package com.dorvilia.manager.easy.file.privacy;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class GroupSelectionSetter implements ComposeCallbacks.OneArgFunction {
    public final EasyFilePrivacyActivity activity;
    public final int groupIndex;

    public GroupSelectionSetter(EasyFilePrivacyActivity activity, int groupIndex) {
        this.activity = activity;
        this.groupIndex = groupIndex;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean st = ((Boolean) p1).booleanValue();
        PrivacyViewModel privacyViewModel = this.activity.viewState;
        privacyViewModel.getClass();
        ArrayList allList = new ArrayList();
        allList.addAll(privacyViewModel.items);
        ((PrivacyItem) allList.get(this.groupIndex)).isSelected = st;
        Iterable $this$forEach$iv = (Iterable) ((PrivacyItem) allList.get(this.groupIndex)).mediaList;
        // Every entry in the group is set to st, so turning a group off leaves none of its entries
        // selected.
        ArrayList destination$iv$iv = new ArrayList<>(CollectionsKt.collectionSizeOrDefault($this$forEach$iv, 10));
        for (Object privacyEntity : $this$forEach$iv) {
            ((PrivacyEntity) privacyEntity).isSelected = st;
            destination$iv$iv.add(Unit.INSTANCE);
        }
        privacyViewModel.items.clear();
        privacyViewModel.items.addAll(allList);
        Iterable $this$filter$iv = privacyViewModel.items;
        ArrayList destination$iv$iv2 = new ArrayList();
        for (Object element$iv$iv : $this$filter$iv) {
            if (((PrivacyItem) element$iv$iv).isSelected) {
                destination$iv$iv2.add(element$iv$iv);
            }
        }
        // isLoading is set to true only when every group is selected. If 2 of 3 groups are
        // selected, it stores false.
        Boolean bool = Boolean.valueOf(destination$iv$iv2.size() == privacyViewModel.items.size());
        privacyViewModel.isLoading.setValue(bool);
        return Unit.INSTANCE;
    }
}
