/*
 * Relays full-screen MAX ad callbacks to a MaxAppOpenAdPresenter. Loaded ads go to recordMaxAd,
 * and display, hide and click events reach its optional listener. A display failure is saved
 * through putInfo before the listener hears a close.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.ellaria.tune.ads.AdSettings2

class MaxInterstitialListener(private val adHolder: MaxAppOpenAdPresenter) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {

        adHolder.recordMaxAd(ad)

    }

    override fun onAdDisplayed(ad: MaxAd) {

        adHolder.listener?.onAdImpression()

    }

    override fun onAdHidden(ad: MaxAd) {

        adHolder.listener?.onAdClosed()
    }

    override fun onAdClicked(ad: MaxAd) {

        adHolder.listener?.onAdClicked()

    }

    /**
     * A load failure sends nothing to the listener.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

        // Store the mediated network's error code and message before closing
        adHolder.putInfo(error.mediatedNetworkErrorCode, AdSettings2.getEnabledKey())
        adHolder.putInfo(error.mediatedNetworkErrorMessage, AdSettings2.getIntervalKey())
        adHolder.listener?.onAdClosed()

    }


}
