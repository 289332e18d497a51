/*
 * Restart lambda for the settings activity. invoke re-runs Content for kind 0 or
 * AppLockSettingScaffold for any other kind, using the composer that Compose supplies.
 */
package com.dorvilia.manager.easy.applock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SettingsContentLambda implements AppLockCallbacks.ComposableFunction2 {
    public final int kind;
    public final EasyAppLockSettingActivity activity;
    /**
     * Flags of the first call, replayed with bit 0 set through updateChangedFlags so the re-run is
     * forced.
     */
    public final int changed;

    public SettingsContentLambda(EasyAppLockSettingActivity activity, int changed, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.changed = changed;
    }

    @Override public final Object invoke(Object p1, Object p2) {
        Unit result = Unit.INSTANCE;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                activity.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return result;
            default:
                activity.AppLockSettingScaffold(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return result;
        }
    }
}
