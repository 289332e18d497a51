package com.dorvilia.manager.easy.ads;

/**
 * Either callback may be null; the matching event then does nothing. No other work is done on
 * close or impression.
 */
public final class AdEventListener extends AdRevenueReporter {

    public final Callbacks.Callback impressionCallback;
    public final Callbacks.Callback closedCallback;

    public AdEventListener(Callbacks.Callback callback, Callbacks.Callback callback2) {
        this.impressionCallback = callback;
        this.closedCallback = callback2;
    }

    @Override // com.dorvilia.manager.easy.ads.AdRevenueReporter
    public final void onAdClosed() {
        Callbacks.Callback callback = this.closedCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override // com.dorvilia.manager.easy.ads.AdRevenueReporter
    public final void onAdImpression() {
        Callbacks.Callback callback = this.impressionCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
