package com.dorvilia.manager.easy.api

import attribution.AttributionEvent
import com.adjust.sdk.AdjustAttribution

// Publishes the attribution on the shared event flow; the flag tells the two call sites apart.
suspend fun emitAttributionTrue(attribution: AdjustAttribution?) {
    // A null attribution returns early here, so nothing is emitted.
    AppGlobals.eventFlow.emit(AttributionEvent.Changed(attribution ?: return, true))
}

/**
 * Same null rule as above; only the flag differs.
 */
suspend fun emitAttributionFalse(attribution: AdjustAttribution?) {
    AppGlobals.eventFlow.emit(AttributionEvent.Changed(attribution ?: return, false))
}
