/*
 * Routes rewarded-ad load results to an owner chosen by `type`: 0 means BannerAdWrapper, 1 means a
 * suspended coroutine's continuation, and any other value means RequestCompose.RewardedAdHolder.
 * The holder kinds report failures to `loadViewAds` with the error code and text. On success they
 * attach `requestBannerAd` as the full-screen callback and store the ad. A mismatched `type`
 * throws ClassCastException.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ellaria.tune.ads.AdsError
import kotlinx.coroutines.CancellableContinuation

// `type` tells what kind of object `owner` is.
class RewardedAdLoadListener(val owner: Any, val type: Int) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (type) {
            0 -> {
                super.onAdFailedToLoad(loadAdError)
                with(owner as BannerAdWrapper) {
                    loadViewAds.onAdFailedToLoad(loadAdError.code, loadAdError.toString())
                }
            }

            // The result is nested inside a successful resume, so the caller unwraps the inner
            // Result to find the AdsError instead of catching it. The superclass callback is
            // skipped on this path.
            1 -> {
                val error = AdsError(loadAdError.message, loadAdError.code)
                (owner as CancellableContinuation<Result<RewardedAd>>).resumeWith(Result.success(Result.failure(error)))
            }

            else -> {
                super.onAdFailedToLoad(loadAdError)
                with(owner as RequestCompose.RewardedAdHolder) {
                    loadViewAds.onAdFailedToLoad(loadAdError.code, loadAdError.toString())
                }
            }
        }
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        when (type) {
            0 -> {
                super.onAdLoaded(rewardedAd)
                with(owner as BannerAdWrapper) {
                    loadViewAds.onAdLoaded()
                    // The ad is stored in `loadFragmentAds` before the optional `loadActivityAds`
                    // listener is told it loaded, so that listener sees the stored ad. Nothing
                    // happens for that step when the listener is null.
                    rewardedAd.apply {
                        fullScreenContentCallback = requestBannerAd
                        loadFragmentAds.loadFragmentAds = rewardedAd
                        loadActivityAds?.onAdLoaded()
                    }
                }
            }

            1 -> {
                (owner as CancellableContinuation<Result<RewardedAd>>).resumeWith(Result.success(Result.success(rewardedAd)))
            }

            else -> {
                super.onAdLoaded(rewardedAd)
                with(owner as RequestCompose.RewardedAdHolder) {
                    loadViewAds.onAdLoaded()
                    rewardedAd.apply {
                        fullScreenContentCallback = requestBannerAd
                        loadFragmentAds.loadFragmentAds = rewardedAd
                        loadActivityAds?.onAdLoaded()
                    }
                }
            }
        }
    }
}
