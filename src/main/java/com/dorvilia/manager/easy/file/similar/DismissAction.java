/*
 * Dismiss callback whose branch is picked by kind. A nonzero kind clears isDeleting and passes
 * activity and state to confirmDelete, while zero clears isScanDone and calls closeScanResult on
 * the activity.
 */
package com.dorvilia.manager.easy.file.similar;

import kotlin.Unit;

public final class DismissAction implements FunctionTypes.Producer {
    public final int kind;
    public final SimilarViewModel state;
    public final EasyFileSimilarActivity activity;

    public DismissAction(SimilarViewModel state, EasyFileSimilarActivity activity, int kind) {
        this.kind = kind;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        EasyFileSimilarActivity activity = this.activity;
        SimilarViewModel state = this.state;
        int i = this.kind;
        if (i != 0) {
            // isDeleting is cleared before confirmDelete runs, so that call starts with the flag
            // already false.
            state.isDeleting.setValue(false);
            EasyFileSimilarActivity.confirmDelete(activity, state);
            return Unit.INSTANCE;
        }
        int stability = EasyFileSimilarActivity.$stable;
        state.isScanDone.setValue(false);
        activity.closeScanResult();
        return Unit.INSTANCE;
    }
}
