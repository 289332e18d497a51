/*
 * Turns several UI callbacks of the duplicate-file screen into one class. The index given at
 * construction picks which branch invoke runs. Each branch changes a flag on the activity's
 * uiState or calls an activity method, then returns Kotlin's Unit, so the object can stand in for
 * a no-argument Kotlin function.
 */
package com.dorvilia.manager.easy.file.duplicate;

import ComposeCallbacks.ValueSupplier;


import com.dorvilia.manager.easy.App;
import com.dorvilia.manager.easy.file.common.FileManageUtils;

import java.util.ArrayList;

import kotlin.Unit;

public final class DuplicateActivityAction implements ValueSupplier {
    public final int index;
    public final EasyFileDuplicateActivity activity;

    public DuplicateActivityAction(EasyFileDuplicateActivity easyFileDuplicateActivity, int i) {
        this.index = i;
        this.activity = easyFileDuplicateActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EasyFileDuplicateActivity easyFileDuplicateActivity = this.activity;
        // Indices 0 to 5 each have their own branch. Any other index, such as the 6 built for the
        // screen's exit dialog, takes the default branch, which only clears hasError.
        switch (this.index) {
            case 0:
                int i = EasyFileDuplicateActivity.DEFAULT_FLAG;
                easyFileDuplicateActivity.onBackPressed();
                return unit;
            case 1:
                easyFileDuplicateActivity.uiState.isFirstRun.setValue(Boolean.FALSE);
                ArrayList arrayList = FileManageUtils.selectedItems;
                App app = App.instance;
                // Runs after isFirstRun is cleared and records the current time under the
                // "duplicate_tips" key.
                FileManageUtils.saveTimestamp(App.instance, "duplicate_tips");
                return unit;
            case 2:
                easyFileDuplicateActivity.uiState.showConfirmDialog.setValue(Boolean.TRUE);
                return unit;
            case 3:
                easyFileDuplicateActivity.uiState.isDeleting.setValue(Boolean.FALSE);
                return unit;
            case 4:
                easyFileDuplicateActivity.uiState.isDeleting.setValue(Boolean.FALSE);
                // isDeleting is cleared before showAdAndFinish, so the loading overlay bound to
                // that state is already off when the activity moves on.
                easyFileDuplicateActivity.showAdAndFinish();
                return unit;
            case 5:
                easyFileDuplicateActivity.uiState.hasError.setValue(Boolean.FALSE);
                // hasError is cleared before the permission request starts, so the error dialog
                // closes whatever the request's outcome.
                EasyFileDuplicateActivity.requestPermission(easyFileDuplicateActivity);
                return unit;
            default:
                easyFileDuplicateActivity.uiState.hasError.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
