/*
 * Forwards AppLovin MAX banner view events to the optional listener on a MaxBannerAds: display
 * becomes an impression, hide becomes closed, and a click becomes clicked. Load, expand and
 * collapse events are ignored.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

class MaxBannerListener(private val bannerHolder: MaxBannerAds) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

    }

    override fun onAdDisplayed(ad: MaxAd) {

        bannerHolder.listener?.onAdImpression()

    }

    override fun onAdHidden(ad: MaxAd) {
        bannerHolder.listener?.onAdClosed()
    }

    override fun onAdClicked(ad: MaxAd) {

        bannerHolder.listener?.onAdClicked()

    }

    /**
     * A failed display is reported as a close, the same as onAdHidden.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

        bannerHolder.listener?.onAdClosed()

    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }
}
