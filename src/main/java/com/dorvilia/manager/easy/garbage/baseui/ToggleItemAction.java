/*
 * A click action on one GarbageGroup in the view model's groups list. Mode 0 flips its expanded
 * flag and any other mode flips its selected flag. The group is never mutated; a copy with the one
 * field inverted replaces it at the same index.
 */
package com.dorvilia.manager.easy.garbage.baseui;

import ComposeCallbacks.ValueSupplier;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.dorvilia.manager.easy.garbage.GarbageGroup;

import kotlin.Unit;

public final class ToggleItemAction implements ValueSupplier {

    public final int mode;
    /**
     * The view model whose groups list is edited; the only member read is groups.
     */
    public final com.dorvilia.manager.easy.garbage.GcBaseViewModel itemList;
    public final GarbageGroup item;

    public ToggleItemAction(com.dorvilia.manager.easy.garbage.GcBaseViewModel itemList, GarbageGroup item, int mode) {
        this.mode = mode;
        this.itemList = itemList;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // Toggle the expanded state and replace the item in the list
                GarbageGroup item = this.item;
                // Every other field is carried over unchanged, so for example a selected,
                // collapsed group becomes selected and expanded.
                GarbageGroup newItem = item.copy(item.name, item.size, item.formatSize, item.selected, item.fileItems, !item.isExpanded);
                SnapshotStateList<GarbageGroup> itemlist = this.itemList.groups;
                // indexOf finds the first element equal to item; if the group is no longer in the
                // list it returns -1 and set throws, so the captured item must still be present.
                itemlist.set(itemlist.indexOf(item), newItem);
                return Unit.INSTANCE;
            }
            default: {
                // Toggle the selected state and replace the item in the list
                GarbageGroup item = this.item;
                // Writing a new element through set, rather than changing the old one, is what
                // lets the SnapshotStateList notify Compose readers of the change.
                GarbageGroup newItem = item.copy(item.name, item.size, item.formatSize, !item.selected, item.fileItems, item.isExpanded);
                SnapshotStateList<GarbageGroup> itemList = this.itemList.groups;
                itemList.set(itemList.indexOf(item), newItem);
                return Unit.INSTANCE;
            }
        }
    }

}
