/*
 * Turns the callbacks of one MaxAdView load into a single result for a waiting coroutine. On
 * success the view and ad are stored on the owner, the owner's revenue callback is attached and
 * the coroutine gets the view. On failure the view is destroyed and the coroutine gets an
 * AdsError. The resumed flag stops either path from resuming twice.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.ellaria.tune.ads.AdsError
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive

/**
 * Bridges one MaxAdView load to a coroutine continuation; display events go on to
 * owner.bannerListener.
 */
class MaxAdViewLoadListener(
    val owner: MaxBannerAds,
    val adView: MaxAdView,
    val continuation: Continuation<Result<MaxAdView>>,
) : MaxAdViewAdListener {

    /**
     * Set on the first resume, because a continuation may be resumed only once, so later load
     * callbacks for this view must not resume it again.
     */
    private var resumed = false

    override fun onAdLoaded(maxAd: MaxAd) {
        // The owner state and the revenue listener are set before the resume check, so they update
        // even when the waiting coroutine is no longer active.
        owner.adView = adView
        owner.adObject = maxAd

        adView.setRevenueListener(owner.callback)

        // Resumes only once, and only while the coroutine's context is active.
        if (!resumed && continuation.context.isActive) {
            resumed = true
            continuation.resume(Result.success(adView))
        }
    }

    override fun onAdLoadFailed(msg: String, error: MaxError) {
        // Leaves owner.adView and owner.ad unchanged; the failed view is destroyed.
        if (resumed) return
        resumed = true
        adView.destroy()
        continuation.resume(Result.failure(AdsError(error.message, error.code)))
    }

    override fun onAdExpanded(ad: MaxAd) {
        owner.bannerListener.onAdExpanded(ad)
    }

    override fun onAdCollapsed(ad: MaxAd) {
        owner.bannerListener.onAdCollapsed(ad)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        owner.bannerListener.onAdDisplayed(ad)
    }

    override fun onAdHidden(ad: MaxAd) {
        owner.bannerListener.onAdHidden(ad)
    }

    override fun onAdClicked(ad: MaxAd) {
        owner.bannerListener.onAdClicked(ad)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        owner.bannerListener.onAdDisplayFailed(ad, error)
    }
}
