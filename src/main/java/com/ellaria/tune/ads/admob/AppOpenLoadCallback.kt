package com.ellaria.tune.ads.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Serves one load only: the continuation resumes once, and a second resume on it throws
 * IllegalStateException.
 */
class AppOpenLoadCallback(val continuation: CancellableContinuation<Result<AppOpenAd>>) : AppOpenAd.AppOpenAdLoadCallback() {

    // The failure is handed over as a Result value, the continuation itself resumes normally
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        continuation.resume(Result.failure(AdsError(loadAdError.message, loadAdError.code)))
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        continuation.resume(Result.success(ad))
    }

}
