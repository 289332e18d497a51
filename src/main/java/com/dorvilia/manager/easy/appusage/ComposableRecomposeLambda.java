/*
 * Holds the callback that Compose stores for a recompose scope, so that when the scope is
 * invalidated the same activity composable can run again. The index picks which of nine activity
 * composables to call, and any index past 7 falls back to Content. The saved flags are the changed
 * mask from the original call. Each re-invocation passes them on with the lowest bit set.
 */
package com.dorvilia.manager.easy.appusage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ComposableRecomposeLambda implements ComposeCallbacks.SuspendFunction2 {
    public final int index;
    public final EasyApptfsagsActivity activity;
    public final int flags;

    /**
     * The argument order differs from the field order: the first int is the changed mask and the
     * second picks the composable.
     */
    public ComposableRecomposeLambda(EasyApptfsagsActivity easyApptfsactivity, int i, int i2) {
        this.index = i2;
        this.activity = easyApptfsactivity;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = EasyApptfsagsActivity.initialTab;
        // Re-invokes the composable picked by index when its scope recomposes.
        switch (index) {
            case 0:
                // ORing in 1 sets the lowest bit of the saved mask, and updateChangedFlags turns
                // it into the mask for the repeat call. The same expression is used in every
                // branch.
                this.activity.ChooseItemsPopupWindow((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 1:
                this.activity.TitleBar((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 2:
                this.activity.PermissionDialogScaffold((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 3:
                this.activity.ScanPage((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 4:
                this.activity.ContentPages((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 5:
                this.activity.AppUsageScaffold((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 6:
                this.activity.ContentChartCard((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 7:
                this.activity.BackDialog((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                this.activity.Content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return unit;
    }
}
