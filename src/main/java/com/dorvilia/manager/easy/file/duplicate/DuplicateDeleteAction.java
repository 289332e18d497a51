/*
 * Two click actions for the duplicate-groups screen, chosen by the constructor that built the
 * object. One clears a flag and asks the activity for a permission. The other gathers the media of
 * every selected group, hands them to the file-management screen and then clears the flag.
 */
package com.dorvilia.manager.easy.file.duplicate;

import androidx.compose.runtime.MutableState;

import com.dorvilia.manager.easy.file.common.FileManageUtils;
import com.dorvilia.manager.easy.file.common.FileType;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class DuplicateDeleteAction implements ComposeCallbacks.ValueSupplier {
    // 0: close and request permission, otherwise: open the selected groups' media in file management
    public final int variant;
    public final MutableState state;
    public final EasyFileDuplicateActivity activity;

    /**
     * Argument order selects the variant: the state first gives variant 0, the activity first
     * gives variant 1.
     */
    public DuplicateDeleteAction(MutableState mutableState, EasyFileDuplicateActivity easyFileDuplicateActivity) {
        this.variant = 0;
        this.state = mutableState;
        this.activity = easyFileDuplicateActivity;
    }

    public DuplicateDeleteAction(EasyFileDuplicateActivity easyFileDuplicateActivity, MutableState mutableState) {
        this.variant = 1;
        this.activity = easyFileDuplicateActivity;
        this.state = mutableState;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        EasyFileDuplicateActivity easyFileDuplicateActivity = this.activity;
        switch (this.variant) {
            case 0:
                // The flag is cleared before the permission request is made.
                mutableState.setValue(Boolean.FALSE);
                EasyFileDuplicateActivity.requestPermission(easyFileDuplicateActivity);
                return unit;
            default:
                DuplicateViewModel duplicateViewModel = easyFileDuplicateActivity.uiState;
                ArrayList arrayList = new ArrayList();

                // Keeps only the groups whose selection flag is set, in list order.
                for (Object next : (Iterable) duplicateViewModel.items) {
                    if (((DuplicateItem) next).isSelected) {
                        arrayList.add(next);
                    }
                }
                // Flattens the selected groups' media lists into one list in group order; for
                // example, two selected groups with 3 and 2 files give 5 entries.
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    DuplicateItem duplicateItem = (DuplicateItem) it2.next();
                    CollectionsKt.addAll(arrayList2, (Iterable) duplicateItem.mediaList);
                }
                FileManageUtils.openFileManage(easyFileDuplicateActivity, FileType.Duplicate, arrayList2, easyFileDuplicateActivity.isRecall);
                // Here the flag is cleared only after the file-management call returns.
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
