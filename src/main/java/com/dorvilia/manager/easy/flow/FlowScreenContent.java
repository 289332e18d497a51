/*
 * Wraps one of five composable methods of EasyFlowActivity as a two-argument function that
 * receives the Composer, so the same class can serve as several distinct content lambdas. The
 * variant fixed at construction picks the method, and the stored changed flags are passed on with
 * their lowest bit set. The second argument is ignored, and each call returns Unit.
 */
package com.dorvilia.manager.easy.flow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlowScreenContent implements Function2 {
    // Selects which composable invoke() calls
    public final int variant;
    public final EasyFlowActivity activity;
    public final int changedFlags;

    /**
     * The second argument becomes the changed flags and the third becomes the variant, so swapping
     * them at a call site selects the wrong screen.
     */
    public FlowScreenContent(EasyFlowActivity activity, int i, int i2) {
        this.variant = i2;
        this.activity = activity;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        EasyFlowActivity easyFlowActivity = this.activity;
        int i = this.changedFlags;
        int variant = this.variant;
        Composer composer = (Composer) p1;
        int defaultIndex = EasyFlowActivity.DEFAULT_INDEX;
        // Variants 0 to 3 map to fixed dialogs or pages; any other value, for example 4 or -1,
        // falls through to ContentPage.
        switch (variant) {
            case 0:
                easyFlowActivity.BackDialog(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 1:
                easyFlowActivity.AppUsagePermissionDialog(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 2:
                easyFlowActivity.ScanPage(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 3:
                easyFlowActivity.FlowScaffold(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            default:
                easyFlowActivity.ContentPage(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
        }
    }
}
