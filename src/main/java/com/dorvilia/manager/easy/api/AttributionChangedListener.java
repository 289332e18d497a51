/*
 * Adjust callback that records a changed attribution globally and then emits it through
 * emitAttributionTrue in a coroutine.
 */
package com.dorvilia.manager.easy.api;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AttributionChangedListener implements OnAttributionChangedListener {
    @Override
    public final void onAttributionChanged(AdjustAttribution adjustAttribution) {
        Objects.toString(adjustAttribution);
        // The global is set before the launch, so code running after this callback sees the new
        // value even if the emit has not yet run.
        AppGlobals.attribution = adjustAttribution;
        BuildersKt.launch(AppGlobals.dispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> AttributionUtilsKt.emitAttributionTrue(adjustAttribution, continuation));
    }
}
