/*
 * Recomposition callback that calls NativeExpressView again with the state, modifier, ratio and
 * flag values it captured. Compose passes a Composer and an Integer. The Integer is only checked
 * for null, and its value is not used.
 */
package com.dorvilia.manager.easy.ads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import callbacks.SuspendFunction2;
import kotlin.Unit;

public final class ComposableAdRenderer implements SuspendFunction2 {
    public final AdStateHolder state;
    public final float ratio;
    public final Modifier modifier;
    /**
     * Compose change bitmask from the first call; updateChangedFlags receives it with bit 0 set,
     * which forces recomposition.
     */
    public final int changed;
    public final int defaults;

    public ComposableAdRenderer(AdStateHolder adStateHolder, Modifier modifier, float f, int i, int i2) {
        this.state = adStateHolder;
        this.modifier = modifier;
        this.ratio = f;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        NativeAdViewKt.NativeExpressView(this.state, this.modifier, this.ratio, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
