package com.dorvilia.manager.easy.api

import com.adjust.sdk.AdjustAttribution

// Publishes the attribution on the shared event flow; the flag tells the two call sites apart.
private suspend fun emitAttributionTrue(attribution: AdjustAttribution?) {
    // A null attribution throws NullPointerException here, so nothing is emitted.
    AdSessionImpl.eventFlow.emit(AttributionEvent.Changed(attribution!!, true))
}

/**
 * Same null rule as above; only the flag differs.
 */
private suspend fun emitAttributionFalse(attribution: AdjustAttribution?) {
    AdSessionImpl.eventFlow.emit(AttributionEvent.Changed(attribution!!, false))
}
