/*
 * Two actions for the duplicate detail screen, chosen by the variant number. Variant 0 flips a
 * select-all flag kept in the view model's isLoading state and applies it to each file, never
 * selecting a file marked best. The other variant collects the media of the selected files, opens
 * file management with them and clears the given state.
 */
package com.dorvilia.manager.easy.file.duplicate;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.dorvilia.manager.easy.file.common.FileManageUtils;
import com.dorvilia.manager.easy.file.common.FileType;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

public final class DuplicateSelectAllAction implements ComposeCallbacks.ValueSupplier {
    // 0: toggle selection of all items, otherwise: open the selected media in file management
    public final int variant;
    public final MutableState state;
    public final EasyDuplicateDetailActivity activity;

    /**
     * Both variants read the activity's uiState; only variant 0 leaves the given state unchanged.
     */
    public DuplicateSelectAllAction(EasyDuplicateDetailActivity easyDuplicateDetailActivity, MutableState mutableState, int i) {
        this.variant = i;
        this.activity = easyDuplicateDetailActivity;
        this.state = mutableState;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        EasyDuplicateDetailActivity easyDuplicateDetailActivity = this.activity;
        switch (this.variant) {
            case 0:
                DuplicateDetailViewModel duplicateDetailViewModel = easyDuplicateDetailActivity.uiState;

                // The new target is the opposite of the given state, written into isLoading and
                // read back; for example, a false state makes the target true.
                duplicateDetailViewModel.isLoading.setValue(!((Boolean)mutableState.getValue()).booleanValue());
                DuplicateDetailViewModel duplicateDetailViewModel3 = easyDuplicateDetailActivity.uiState;
                final boolean booleanValue = ((Boolean)duplicateDetailViewModel3.isLoading.getValue()).booleanValue();
                ArrayList arrayList = new ArrayList();
                final SnapshotStateList files = duplicateDetailViewModel3.files;

                arrayList.addAll(files);
                // Non-best items take the target; a best item is left alone when selecting and
                // deselected when clearing. For example, with three files of which one is best,
                // selecting marks two and clearing unmarks all three.
                final Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    final DuplicateDetailItem duplicateDetailItem = (DuplicateDetailItem)iterator.next();
                    if (!duplicateDetailItem.best) {
                        duplicateDetailItem.isSelected = booleanValue;
                    }
                    else {
                        if (booleanValue) {
                            continue;
                        }
                        duplicateDetailItem.isSelected = false;
                    }
                }
                // Items are changed in place by plain field writes, which the snapshot list does
                // not see; clearing and re-adding the same items makes the list report a change so
                // the UI recomposes.
                files.clear();
                files.addAll(arrayList);
                return unit;
            default:
                DuplicateDetailViewModel duplicateDetailViewModel2 = easyDuplicateDetailActivity.uiState;
                ArrayList arrayList2 = new ArrayList();
                for (Object next : (Iterable)duplicateDetailViewModel2.files) {
                    if (((DuplicateDetailItem)next).isSelected) {
                        arrayList2.add(next);
                    }
                }
                // Keeps each selected file's media in list order, with the new list sized to the
                // filtered count.
                ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                for (DuplicateDetailItem duplicateDetailItem2 : (ArrayList<DuplicateDetailItem>) arrayList2) {
                    Object media = ((DuplicateDetailItem)duplicateDetailItem2).media;
                    arrayList3.add(media);
                }
                FileManageUtils.openFileManage(easyDuplicateDetailActivity, FileType.Duplicate, arrayList3, easyDuplicateDetailActivity.isRecall);
                // The state is cleared after file management is opened.
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
