/*
 * Restart callback for Compose that re-invokes one of two composables with the captured target and
 * flags, chosen by kind. The composer arrives as the first argument, and the second is an Integer
 * that is only checked for null.
 */
package com.dorvilia.manager.easy.ads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import com.dorvilia.manager.easy.applock.EasyAppLockSettingActivity;

import kotlin.Unit;

public final class ComposeRecomposeAction implements Callbacks.SuspendFunction2 {

    /**
     * 0 re-runs AdRevenueReporter.StandaloneAdLoadingView on a State; any other value calls
     * HintText on an EasyAppLockSettingActivity, so target must match kind or the cast fails.
     */
    public final int kind;
    public final Object target;
    public final int baseFlags;
    public final int changedFlags;

    public ComposeRecomposeAction(int baseFlags, int changedFlags, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.baseFlags = baseFlags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        int baseFlags = this.baseFlags;
        Object target = this.target;
        int changedFlags = this.changedFlags;
        int kind = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        switch (kind) {
            case 0:
                // Setting the low bit before updateChangedFlags follows the Compose restart
                // convention for the changed-flags word.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AdRevenueReporter.StandaloneAdLoadingView((State) target, baseFlags, composer, updateChangedFlags, 0);
                break;
            default:
            int appOpenAdFlag = EasyAppLockSettingActivity.$stable;
            int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((EasyAppLockSettingActivity) target).HintText(baseFlags, composer, updateChangedFlags2);
        }
        return unit;
    }
}
