/*
 * Re-runs one composable of EasyAppLockSearchActivity when Compose restarts it. The constructor
 * fixes which composable through variant and keeps the changed flags from the first call. invoke
 * casts its first argument to the Composer, ignores the second, and calls Content, SearchBar,
 * ResultList or EmptyResult with those stored flags.
 */
package com.dorvilia.manager.easy.applock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AppLockSearchContentLambda implements AppLockCallbacks.ComposableFunction2 {
    public final int variant;
    public final EasyAppLockSearchActivity activity;
    public final int changed;

    public AppLockSearchContentLambda(EasyAppLockSearchActivity activity, int changed, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.changed;
        EasyAppLockSearchActivity easyAppLockSearchActivity = this.activity;
        Composer composer = (Composer) composerObject;
        // Recomposition entry: re-invokes the matching composable of the search screen
        switch (this.variant) {
            case 0:
                // OR-ing 1 into the stored flags before updateChangedFlags sets bit 0, which marks
                // the restart as forced so the composable runs its body again; for example, stored
                // 6 becomes 7.
                easyAppLockSearchActivity.Content(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 1:
                easyAppLockSearchActivity.SearchBar(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 2:
                easyAppLockSearchActivity.ResultList(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            // Only 0, 1 and 2 name fixed composables; every other variant value, including
            // negatives, ends up in EmptyResult.
            default:
                easyAppLockSearchActivity.EmptyResult(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
        }
    }
}
