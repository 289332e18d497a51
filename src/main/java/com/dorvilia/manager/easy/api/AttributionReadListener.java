/*
 * Adjust callback for a read attribution, storing it globally and emitting it through
 * emitAttributionFalse, the counterpart of the changed listener's true variant.
 */
package com.dorvilia.manager.easy.api;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionReadListener;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AttributionReadListener implements OnAttributionReadListener {
    @Override
    public final void onAttributionRead(AdjustAttribution adjustAttribution) {
        AppGlobals.attribution = adjustAttribution;
        Objects.toString(adjustAttribution);
        // launch returns at once, so the callback does not wait for the emit to finish.
        BuildersKt.launch(AppGlobals.dispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AttributionUtilsKt.emitAttributionFalse(adjustAttribution, continuation));
    }
}
