/*
 * Re-invokes one of three composable methods on the stored activity with a Composer. The changed
 * flags captured at creation are passed with bit 0 set through Compose's updateChangedFlags, which
 * forces the call to run instead of being skipped.
 */
package com.dorvilia.manager.easy.main;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class EasyMainComposeLambda implements SuspendFunction2 {

    public final int caseIndex;
    public final EasyMainActivity activity;
    /**
     * Captured when the lambda is created and reused unchanged on each invocation.
     */
    public final int changedFlags;

    public EasyMainComposeLambda(EasyMainActivity activity, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        EasyMainActivity activity = this.activity;
        int changedFlags = this.changedFlags;
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (caseIndex) {
            case 0:
                activity.showNotifyDialog(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            case 1:
                activity.showNavBar(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            // Index 2 and any other value show the pager content.
            default:
                activity.showPagerContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
        }
    }
}
