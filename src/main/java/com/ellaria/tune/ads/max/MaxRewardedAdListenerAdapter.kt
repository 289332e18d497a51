/*
 * Passes MAX rewarded-ad callbacks on to owner.listener as clicks, impressions and closes, where
 * both a hidden ad and a failed display count as a close.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class MaxRewardedAdListenerAdapter(
    val owner: SimilarGroup
) : MaxRewardedAdListener {

    override fun onAdClicked(ad: MaxAd) {
        owner.listener?.onAdClicked()

    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        owner.listener?.onAdClosed()

    }

    override fun onAdDisplayed(ad: MaxAd) {
        owner.listener?.onAdImpression()
    }

    override fun onAdHidden(ad: MaxAd) {
        owner.listener?.onAdClosed()
    }

    /**
     * Load results and rewards are ignored here.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) = Unit

    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) = Unit
}
