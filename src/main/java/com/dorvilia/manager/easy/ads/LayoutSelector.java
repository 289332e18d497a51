/*
 * Picks the compact and regular native ad layouts from the aspect ratio fixed at construction.
 */
package com.dorvilia.manager.easy.ads;

import com.dorvilia.manager.easy.R;
import com.ellaria.tune.ads.NativeCustomConfig;

public final class LayoutSelector implements NativeCustomConfig {
    public final float aspectRatio;

    public LayoutSelector(float f) {
        this.aspectRatio = f;
    }

    // An exact 9:7 ratio picks the alternative layouts.
    @Override
    public final int getCompactLayout() {
        // The check uses exact float equality. 1.2857143f is 9/7 rounded to a float, so 1.28f
        // falls through to bj.
        return this.aspectRatio == 1.2857143f ? R.layout.bi : R.layout.bj;
    }

    @Override
    public final int getRegularLayout() {
        return this.aspectRatio == 1.2857143f ? R.layout.a3 : R.layout.a4;
    }
}
