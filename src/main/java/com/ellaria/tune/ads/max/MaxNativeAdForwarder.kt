/*
 * Turns MAX native-ad load callbacks into one Result for a waiting coroutine and passes later
 * events to the owner. On a load, the returned view is stored on the owner, even when it is null,
 * and the coroutine resumes with success, or with an AdsError of code 0 if MAX returned no view. A
 * load failure resumes with MAX's message and code. Clicks and expiries go to the owner's
 * stateListener.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MaxNativeAdForwarder(
    val owner: MaxNativeAds,
    val continuation: CancellableContinuation<Result<MaxNativeAdView>>
) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        super.onNativeAdLoaded(nativeAdView, ad)
        owner.nativeAdView = nativeAdView
        if (nativeAdView != null) continuation.resume(Result.success(nativeAdView))
        else continuation.resume(Result.failure(AdsError("nativeAdView is null", 0)))
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, error)
        continuation.resume(Result.failure(AdsError(error.message, error.code)))
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        super.onNativeAdClicked(ad)
        owner.stateListener.onNativeAdClicked(ad)
    }

    override fun onNativeAdExpired(ad: MaxAd) {
        super.onNativeAdExpired(ad)
        owner.stateListener.onNativeAdExpired(ad)
    }
}
