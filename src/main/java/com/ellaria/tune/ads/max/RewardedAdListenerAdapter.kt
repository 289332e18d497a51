/*
 * Bridges a MAX rewarded ad's callbacks to a coroutine and an optional listener. Load success or
 * failure resumes the waiting continuation with a Result, while display, click, hide and reward
 * events are passed to the listener if one is set.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation

/**
 * A continuation can be resumed only once, so only one load callback may fire per adapter.
 */
class RewardedAdListenerAdapter(  val continuation: CancellableContinuation<Result<MaxRewardedAd>>, val rewardedAd: MaxRewardedAd ,val listener: MaxRewardedAdListenerAdapter?):
    MaxRewardedAdListener {
    override fun onAdClicked(maxAd: MaxAd ) {
        this.listener?.onAdClicked(maxAd)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd , error: MaxError ) {
        this.listener?.onAdDisplayFailed(maxAd, error)
    }

    override fun onAdDisplayed(maxAd: MaxAd ) {
        this.listener?.onAdDisplayed(maxAd)
    }

    override fun onAdHidden(maxAd: MaxAd ) {
        this.listener?.onAdHidden(maxAd)
    }

    /**
     * The SDK message and code from the error become an AdsError; the msg argument is not used.
     */
    override fun onAdLoadFailed(msg: String, error: MaxError) {
        val message = error.message
        val code = error.code
        // The load outcome is delivered as a Result value, not as a thrown exception
        continuation.resumeWith(Result.success(Result.failure(AdsError(message, code))))
    }

    /**
     * Resumes with the rewarded ad given at construction, not with the MaxAd argument.
     */
    override fun onAdLoaded(maxAds: MaxAd) {
        continuation.resumeWith(Result.success(Result.success(rewardedAd)))
    }

    override fun onUserRewarded(maxAd: MaxAd , maxReward: MaxReward ) {
        this.listener?.onUserRewarded(maxAd, maxReward)
    }
}
