/*
 * Turns two optional no-argument callbacks into the impression and close hooks of
 * AdRevenueReporter, so callers can react to ad events without subclassing.
 */
package com.dorvilia.manager.easy.ads;

public final class AdEventListener extends AdRevenueReporter {

    public final kotlin.jvm.functions.Function0 impressionCallback;
    public final kotlin.jvm.functions.Function0 closedCallback;

    public AdEventListener(kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2) {
        this.impressionCallback = callback;
        this.closedCallback = callback2;
    }

    @Override // com.dorvilia.manager.easy.ads.AdRevenueReporter
    public final void onAdClosed() {
        // Copying the field to a local before the null check lets either callback be null, which
        // makes that hook do nothing; onAdImpression follows the same pattern.
        kotlin.jvm.functions.Function0 callback = this.closedCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override // com.dorvilia.manager.easy.ads.AdRevenueReporter
    public final void onAdImpression() {
        kotlin.jvm.functions.Function0 callback = this.impressionCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
