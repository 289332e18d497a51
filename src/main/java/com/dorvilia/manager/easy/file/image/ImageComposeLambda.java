/*
 * Serves as the restart callback for two of EasyFileImageActivity's composables. Given a Composer
 * and an Integer, it calls back into the same activity with the flags captured when it was built.
 * The id picks which composable runs, so one class covers both screens.
 */
package com.dorvilia.manager.easy.file.image;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ImageComposeLambda implements SuspendFunction2 {
    public final int id;
    public final EasyFileImageActivity activity;
    public final int changedFlags;

    /**
     * Note the argument order: the second parameter becomes changedFlags and the third becomes the
     * id, so new ImageComposeLambda(a, 6, 0) reruns ImageScaffold with flags 6.
     */
    public ImageComposeLambda(EasyFileImageActivity easyFileImageActivity, int i, int i2) {
        this.id = i2;
        this.activity = easyFileImageActivity;
        this.changedFlags = i;
    }

    @Override // ComposeCallbacks.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        EasyFileImageActivity easyFileImageActivity = this.activity;
        int i = this.changedFlags;
        int i2 = this.id;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i3 = EasyFileImageActivity.DEFAULT_FLAGS;
        switch (i2) {
            case 0:
                // Bit 0 is set before the flags go through updateChangedFlags, so captured flags 6
                // are passed on as 7; MainView gets the same treatment below.
                easyFileImageActivity.ImageScaffold(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            // Any id other than 0 lands here, so MainView is the fallback rather than a checked
            // case.
            default:
                easyFileImageActivity.MainView(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
        }
        return unit;
    }
}
