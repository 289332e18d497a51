/*
 * Recomposition callback that redraws the first-screen content with the size, index and enabled
 * flag captured when it was built.
 */
package com.dorvilia.manager.easy.splash;

import functions.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SplashScreenContent implements SuspendFunction2 {
    public final int $index;
    public final float $size;
    public final boolean $enabled;

    public SplashScreenContent(float f, int i, boolean z, int i2) {
        this.$size = f;
        this.$index = i;
        this.$enabled = z;
        this.$changed = i2;
    }

    public final int $changed;

    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the lowest flag bit before Compose's updateChangedFlags adjusts the bits
        // for the recomposed call.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int i = this.$index;
        boolean z = this.$enabled;
        FirstScreenPageKt.FirstScreenContent(this.$size, i, z, (Composer) obj, changedInstance, 0);
        return Unit.INSTANCE;
    }
}
