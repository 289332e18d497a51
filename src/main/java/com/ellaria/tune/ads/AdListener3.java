/*
 * Callback contract for four ad events: click, close, impression and successful load, each
 * reported without arguments.
 */
package com.ellaria.tune.ads;

public interface AdListener3 {

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdLoaded();
}
