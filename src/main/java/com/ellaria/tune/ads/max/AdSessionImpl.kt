/*
 * Connects MAX full-screen ad callbacks to a waiting coroutine and an optional listener. A session
 * wraps either an app-open ad (kind 0) or an interstitial (kind 1), together with the continuation
 * that the load request suspends on. The load outcome resumes that continuation, with the wrapped
 * ad on success or an AdsError carrying MAX's message and code on failure. Display, click and hide
 * events pass straight to the listener.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AdSessionImpl : MaxAdListener {

    val listener: MaxInterstitialListener?
    val continuation : CancellableContinuation<Result<Any>>
    /**
     * Typed as Any so that one field can hold either ad type; onAdLoaded casts it back by kind.
     */
    val ad: Any?
    val kind: Int

    constructor(
        listener: MaxInterstitialListener?,
        continuation: CancellableContinuation<Result<Any>>,
        appOpenAd: MaxAppOpenAd
    ) {
        // Every callback branches on this value, so it has to match the type of the ad stored
        // below.
        this.kind = 0
        this.listener = listener
        this.continuation = continuation
        this.ad = appOpenAd
    }

    constructor(
        continuation: CancellableContinuation<Result<Any>>,
        intAd: MaxInterstitialAd,
        intListener: MaxInterstitialListener?
    ) {
        this.kind = 1
        this.continuation = continuation
        this.ad = intAd
        this.listener = intListener
    }

    override fun onAdClicked(ad: MaxAd) {
        when (kind){
            0 -> listener?.onAdClicked(ad)
            1 -> listener?.onAdClicked(ad)
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        when (kind){
            0 -> listener?.onAdDisplayFailed(ad, error)
            1 -> listener?.onAdDisplayFailed(ad, error)
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        when (kind){
            0 -> listener?.onAdDisplayed(ad)
            1 -> listener?.onAdDisplayed(ad)
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        when (kind){
            0 -> listener?.onAdHidden(ad)
            1 -> listener?.onAdHidden(ad)
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        when (kind){
            0 -> continuation.resume(Result.failure(AdsError(error.message, error.code)))
            1 -> continuation.resume(Result.failure(AdsError(error.message, error.code)))
        }
    }

    /**
     * Only the app-open session reports the load to the listener. Both sessions resume with the ad
     * object stored at construction, not with the MaxAd passed in here.
     */
    override fun onAdLoaded(ad: MaxAd) {
        when (kind){
            0 -> {
                listener?.onAdLoaded(ad)
                continuation.resume(Result.success(this.ad as MaxAppOpenAd))
            }
            1 -> continuation.resume(Result.success(this.ad as MaxInterstitialAd))
        }
    }
}
