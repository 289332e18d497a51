/*
 * Callback that either reports a pager's sliding position or starts an activity-result launcher,
 * depending on kind. Kind 0 treats target as a PagerState and any other kind as a launcher, so a
 * mismatched target fails with ClassCastException.
 */
package com.dorvilia.manager.easy.flow;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;

public final class PagerOrLauncherAction implements FunctionTypes.Producer {
    public final int kind;
    public final Object target;

    public PagerOrLauncherAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Object arg = this.target;
        int ret = this.kind;
        if (ret == 0) {
            return PagerSlidingCollector.currentSlidingPosition((PagerState) arg);
        }
        int stability = EasyFlowActivity.$stable;
        // The foreground mark is made before launch is called.
        app.foreground.ForegroundTracker.markForeground();
        ((ManagedActivityResultLauncher)arg).launch(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
