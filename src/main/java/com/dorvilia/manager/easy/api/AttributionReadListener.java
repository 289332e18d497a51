package com.dorvilia.manager.easy.api;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionReadListener;

import java.util.Objects;

import kotlinx.coroutines.YIvQ47O3yAQkldroxK7GjFZxoXiES;

/**
 * This does the same as AttributionChangedListener for the read callback, but it hands over
 * AttributionUtils$initWith$3$1.
 */
public final class AttributionReadListener implements OnAttributionReadListener {
    @Override
    public final void onAttributionRead(AdjustAttribution adjustAttribution) {
        // A null attribution is stored as is, before the coroutine work receives it.
        AppGlobals.attribution = adjustAttribution;
        Objects.toString(adjustAttribution);
        YIvQ47O3yAQkldroxK7GjFZxoXiES.xeQHpgVFoByHk(AppGlobals.dispatcher, null, null, new AttributionUtils$initWith$3$1(
                adjustAttribution, null), 3);
    }
}
