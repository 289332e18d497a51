/*
 * Restart lambda for the password activity's composables. When Compose re-runs a scope it calls
 * invoke. invoke re-enters Keyboard for kind 0, or Indicator for any other kind, with the same
 * MutableState and the saved change flags.
 */
package com.dorvilia.manager.easy.applock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class PswComposeLambda implements AppLockCallbacks.ComposableFunction2 {
    public final int kind;
    public final EasyAppLockPswActivity activity;
    public final MutableState state;
    /**
     * Change flags from the first call. Bit 0 is set before updateChangedFlags so that the
     * re-entry counts as forced and is not skipped.
     */
    public final int changed;

    public PswComposeLambda(EasyAppLockPswActivity activity, MutableState state, int changed, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
        this.changed = changed;
    }

    @Override public final Object invoke(Object p1, Object p2) {
        Unit result = Unit.INSTANCE;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                activity.Keyboard(state, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return result;
            default:
                activity.Indicator(state, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return result;
        }
    }
}
