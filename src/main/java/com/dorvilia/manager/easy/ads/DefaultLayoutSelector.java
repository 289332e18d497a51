/*
 * Supplies fixed compact and regular native ad layouts. They match what LayoutSelector picks for
 * any ratio other than 9:7.
 */
package com.dorvilia.manager.easy.ads;

import com.dorvilia.manager.easy.R;
import com.ellaria.tune.ads.NativeCustomConfig;

public final class DefaultLayoutSelector implements NativeCustomConfig {
    @Override
    public final int getCompactLayout() {
        return R.layout.bj;
    }

    @Override
    public final int getRegularLayout() {
        return R.layout.a4;
    }
}
