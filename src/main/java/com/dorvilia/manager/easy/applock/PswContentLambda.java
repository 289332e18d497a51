/*
 * Restarts one of four composables of an EasyAppLockPswActivity, chosen by id, with the change
 * flags it was built with.
 */
package com.dorvilia.manager.easy.applock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class PswContentLambda implements AppLockCallbacks.ComposableFunction2 {
    /**
     * Ids 0, 1 and 2 pick sections, and any other value runs AppInfo.
     */
    public final int id;
    public final EasyAppLockPswActivity activity;
    /**
     * Passed through unchanged on every restart, so repeated calls start from the same base flags.
     */
    public final int changed;

    public PswContentLambda(EasyAppLockPswActivity easyAppLockPswActivity, int changed, int id) {
        this.id = id;
        this.activity = easyAppLockPswActivity;
        this.changed = changed;
    }

    @Override // com.dorvilia.manager.easy.applock.AppLockCallbacks.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        EasyAppLockPswActivity easyAppLockPswActivity = this.activity;
        int i = this.changed;
        // The stable field read plays no part in the choice.
        int stable = EasyAppLockPswActivity.$stable;
        // Re-runs the composable selected by id with updated change flags
        switch (this.id) {
            case 0:
                // The low bit added by ORing 1 forces the section to recompose instead of
                // skipping.
                easyAppLockPswActivity.AppLockNativeExpress((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 1:
                easyAppLockPswActivity.AppLockPswScaffold((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 2:
                easyAppLockPswActivity.TitleBar((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            default:
                easyAppLockPswActivity.AppInfo((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
        }
    }
}
