/*
 * Toggles one entry's selection in the view model's similarGroups list and keeps the derived flags
 * in step. It flips the entry, recomputes its group's isSelected from the non-best entries,
 * republishes the list, then sets isScanning to whether every group is selected. Both indexes must
 * be in range, or get throws IndexOutOfBoundsException.
 */
package com.dorvilia.manager.easy.file.similar;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ArrayList;

import kotlin.Unit;

public final class ItemSelectionToggler implements FunctionTypes.Producer {
    public final SimilarViewModel state;
    public final int groupIndex;
    public final int itemIndex;
    public final SimilarEntity item;

    public ItemSelectionToggler(SimilarViewModel state, int groupIndex, int itemIndex, SimilarEntity item) {
        this.state = state;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.item = item;
    }

    @Override
    public Object invoke() {
        // The new state is the inverse of the captured item's field, not of the list entry.
        boolean isSelected = !item.isSelected;
        SnapshotStateList<SimilarGroup> stateList = state.similarGroups;
        ArrayList<SimilarGroup> list = new ArrayList<>();
        // The copy holds the same group and entity objects, so the field writes below change
        // entries shared with stateList.
        list.addAll(stateList);
        ((SimilarEntity) list.get(groupIndex).entityList.get(itemIndex)).isSelected = isSelected;

        // The group is selected only when every non-best entry now has the same selection state
        if (!((SimilarEntity) list.get(groupIndex).entityList.get(itemIndex)).isBest) {
            SimilarGroup similarGroup = list.get(groupIndex);
            ArrayList<SimilarEntity> entityList = similarGroup.entityList;
            ArrayList<SimilarEntity> sameStateEntities = new ArrayList<>();
            for (Object element : entityList) {
                SimilarEntity similarEntity = (SimilarEntity) element;
                if (!similarEntity.isBest && similarEntity.isSelected == isSelected) {
                    sameStateEntities.add(similarEntity);
                }
            }
            SimilarGroup currentGroup = list.get(groupIndex);
            ArrayList<SimilarEntity> groupEntities = currentGroup.entityList;
            ArrayList<SimilarEntity> nonBestEntities = new ArrayList<>();
            for (Object o : groupEntities) {
                SimilarEntity similarEntity = (SimilarEntity) o;
                if (!similarEntity.isBest) {
                    nonBestEntities.add(similarEntity);
                }
            }
            // Example: one best entry plus three others, two selected; selecting the third gives 3
            // of 3, so the group becomes selected, while deselecting one gives 1 of 3 and clears
            // it. Toggling a best entry leaves the group flag unchanged.
            if (sameStateEntities.size() == nonBestEntities.size()) {
                list.get(groupIndex).isSelected = isSelected;
            } else {
                list.get(groupIndex).isSelected = false;
            }
        }
        // Clearing and refilling the snapshot list records a structural change, which field writes
        // on its elements alone do not.
        stateList.clear();
        stateList.addAll(list);
        // True when every group is selected
        ArrayList<Object> selectedGroups = new ArrayList<Object>();
        for (Object o : stateList) {
            if (((SimilarGroup) o).isSelected) {
                selectedGroups.add(o);
            }
        }
        // With no groups both counts are 0, so isScanning becomes true.
        this.state.isScanning.setValue(Boolean.valueOf((selectedGroups.size() == stateList.size())));
        return Unit.INSTANCE;
    }
}
