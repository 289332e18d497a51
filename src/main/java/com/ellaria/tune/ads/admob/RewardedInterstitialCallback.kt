package com.ellaria.tune.ads.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.ellaria.tune.ads.AdsError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Resumes with a Result so that load failures reach the caller as a value, not as an exception.
class RewardedInterstitialCallback(private val continuation: Continuation<Result<RewardedInterstitialAd>>) :
    RewardedInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // The error's message and code travel inside a failed Result, so the awaiting caller
        // checks for failure instead of catching.
        continuation.resume(Result.failure(AdsError(loadAdError.message, loadAdError.code)))
    }

    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
        super.onAdLoaded(rewardedInterstitialAd)
        // Only one of the two callbacks may resume; resuming the same continuation twice throws
        // IllegalStateException.
        continuation.resume(Result.success(rewardedInterstitialAd))
    }
}
