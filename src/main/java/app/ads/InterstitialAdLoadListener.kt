/*
 * Routes interstitial load results from the Mobile Ads SDK to an owner whose kind `type` picks: 0
 * means InterstitialAdController, 1 means a suspended coroutine's continuation, and any other
 * value means RequestCompose.InterstitialAdHolder. For both holder kinds, a failure passes the
 * error code and text to `loadViewAds`. A success wires up and stores the ad. A `type` that does
 * not match `owner` throws ClassCastException at the cast.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation

// `type` tells what kind of object `owner` is.
class InterstitialAdLoadListener(val owner: Any, val type: Int) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (type) {
            0 -> {
                super.onAdFailedToLoad(loadAdError)
                with(owner as InterstitialAdController) {
                    loadViewAds.onAdFailedToLoad(loadAdError.code, loadAdError.toString())
                }
            }

            // The continuation is always resumed successfully with an inner Result, so the
            // awaiting coroutine receives the AdsError as a value rather than as a thrown
            // exception. The superclass is not called here.
            1 -> {
                val error = AdsError(loadAdError.message, loadAdError.code)
                (owner as CancellableContinuation<Result<InterstitialAd>>).resumeWith(Result.success(Result.failure(error)))
            }

            else -> {
                super.onAdFailedToLoad(loadAdError)
                with(owner as RequestCompose.InterstitialAdHolder) {
                    loadViewAds.onAdFailedToLoad(loadAdError.code, loadAdError.toString())
                }
            }
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (type) {
            0 -> {
                super.onAdLoaded(interstitialAd)
                with(owner as InterstitialAdController) {
                    loadViewAds.onAdLoaded()
                    // Inside apply, `fullScreenContentCallback` is the ad's own property, while
                    // `requestAppOpenAd` resolves on the owner. The ad is stored before
                    // `loadActivityAds` is notified, so that listener can already read it.
                    interstitialAd.apply {
                        fullScreenContentCallback = requestAppOpenAd
                        loadFragmentAds.loadFragmentAds = interstitialAd
                        loadActivityAds?.onAdLoaded()
                    }
                }
            }

            1 -> {
                (owner as CancellableContinuation<Result<InterstitialAd>>).resumeWith(Result.success(Result.success(interstitialAd)))
            }

            else -> {
                super.onAdLoaded(interstitialAd)
                with(owner as RequestCompose.InterstitialAdHolder) {
                    loadViewAds.onAdLoaded()
                    interstitialAd.apply {
                        fullScreenContentCallback = requestAppOpenAd
                        loadFragmentAds.loadFragmentAds = interstitialAd
                        loadActivityAds?.onAdLoaded()
                    }
                }
            }
        }
    }
}
