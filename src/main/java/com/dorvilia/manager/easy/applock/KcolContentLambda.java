/*
 * Restarts one of eight composables of an EasyAppKcolActivity with the change flags captured at
 * creation, so Compose can re-run a single section on its own. The id picks the section and the
 * activity supplies it.
 */
package com.dorvilia.manager.easy.applock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class KcolContentLambda implements AppLockCallbacks.ComposableFunction2 {
    /**
     * Ids 0 to 6 name sections, and every other value, negatives included, runs AppUsage.
     */
    public final int id;
    public final EasyAppKcolActivity activity;
    /**
     * Change flags from the original call, reused on each re-run.
     */
    public final int changed;

    public KcolContentLambda(EasyAppKcolActivity easyAppKcolActivity, int changed, int id) {
        this.id = id;
        this.activity = easyAppKcolActivity;
        this.changed = changed;
    }

    @Override // com.dorvilia.manager.easy.applock.AppLockCallbacks.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        EasyAppKcolActivity easyAppKcolActivity = this.activity;
        int i = this.changed;
        // Reading the stable field does not affect which section runs.
        int stable = EasyAppKcolActivity.$stable;
        // Re-runs the composable selected by id with updated change flags
        switch (this.id) {
            case 0:
                // ORing in 1 sets the low flag bit, which Compose reads as a forced recomposition,
                // before the flags are adjusted for the restart.
                easyAppKcolActivity.FirstGuidePage((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 1:
                easyAppKcolActivity.AdLoadingView((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 2:
                easyAppKcolActivity.DetailPage((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 3:
                easyAppKcolActivity.AppLockBanner((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 4:
                easyAppKcolActivity.RegisterLifecycle((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 5:
                easyAppKcolActivity.FloatWindowGuideDialog((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 6:
                easyAppKcolActivity.AppLockScaffold((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            default:
                easyAppKcolActivity.AppUsage((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
        }
    }
}
