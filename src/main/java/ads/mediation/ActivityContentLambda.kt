/*
 * Forwards the Google Mobile Ads full-screen content events for one shown ad to one of seven
 * wrapper or listener types, chosen by the integer kind fixed at construction. Every callback
 * casts target with Kotlin's as to the type that matches kind, so a target of the wrong type
 * throws ClassCastException when the event arrives, not when the object is built. Kinds 0 and 1
 * drive mediation-style callbacks and clear the wrapper's stored ad. Kinds 2, 3, 5 and 6 forward
 * to a loadViewAds listener, and kind 4 goes to a nullable listener on FullScreenAdHolder.
 */
package ads.mediation

import app.ads.AdLoadCallbacks
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.ellaria.tune.ads.AppLockPrefs
import com.ellaria.tune.ads.admob.FullScreenAdHolder

/**
 * Kind mapping: 0 is InterstitialAdWrapper, 1 RewardedAdWrapper, 2 InterstitialAdController, 3
 * BannerAdWrapper, 4 FullScreenAdHolder, 5 VideoAdWrapper and 6 AppOpenAdWrapper. In the click,
 * dismissal and show handlers, any kind outside 0 to 5, such as 9, lands in else and is cast to
 * AppOpenAdWrapper.
 */
class ActivityContentLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : FullScreenContentCallback() {

    /**
     * Kinds 0 and 1 do not call the base method. Every other kind calls super before notifying its
     * listener.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> {
                (target as InterstitialAdWrapper).interstitialCallback.reportAdClicked()
            }

            1 -> {
                (target as RewardedAdWrapper).rewardedCallback.reportAdClicked()
            }

            2 -> {
                super.onAdClicked()
                (target as AdLoadCallbacks.InterstitialAdController).loadViewAds.onAdClicked()
            }

            3 -> {
                super.onAdClicked()
                (target as AdLoadCallbacks.BannerAdWrapper).loadViewAds.onAdClicked()
            }

            4 -> {
                super.onAdClicked()
                (target as FullScreenAdHolder).listener?.onAdClicked()
            }

            5 -> {
                super.onAdClicked()
                (target as FullScreenAdWrapperGroup.VideoAdWrapper).loadViewAds.onAdClicked()
            }

            else -> {
                super.onAdClicked()
                (target as FullScreenAdWrapperGroup.AppOpenAdWrapper).loadViewAds.onAdClicked()
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                val wrapper = target as InterstitialAdWrapper
                // The ad reference is cleared before onAdClosed runs. If a close handler stores a
                // freshly loaded ad, that ad is not wiped afterwards. The same order holds for the
                // rewarded ad below.
                wrapper.ad = null
                wrapper.interstitialCallback.onAdClosed()
            }

            1 -> {
                val wrapper = target as RewardedAdWrapper
                wrapper.rewardedAd = null
                wrapper.rewardedCallback.onAdClosed()
            }

            2 -> {
                super.onAdDismissedFullScreenContent()
                (target as AdLoadCallbacks.InterstitialAdController).loadViewAds.onAdClosed()
            }

            3 -> {
                super.onAdDismissedFullScreenContent()
                (target as AdLoadCallbacks.BannerAdWrapper).loadViewAds.onAdClosed()
            }

            4 -> {
                super.onAdDismissedFullScreenContent()
                (target as FullScreenAdHolder).listener?.onAdClosed()
            }

            5 -> {
                super.onAdDismissedFullScreenContent()
                (target as FullScreenAdWrapperGroup.VideoAdWrapper).loadViewAds.onAdClosed()
            }

            else -> {
                super.onAdDismissedFullScreenContent()
                (target as FullScreenAdWrapperGroup.AppOpenAdWrapper).loadViewAds.onAdClosed()
            }
        }
    }

    /**
     * Kinds outside 0 to 6 reach only the base implementation, so their listeners get no failure
     * event.
     */
    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        // Kind 0 leaves the interstitial ad in place on a show failure, while kind 1 clears its
        // rewarded ad first.
        when (kind) {
            0 -> {
                (target as InterstitialAdWrapper).interstitialCallback.onAdFailedToShow(e)
            }

            1 -> {
                val wrapper = target as RewardedAdWrapper
                wrapper.rewardedAd = null
                wrapper.rewardedCallback.onAdFailedToShow(e)
            }

            2 -> {
                super.onAdFailedToShowFullScreenContent(e)
                (target as AdLoadCallbacks.InterstitialAdController).loadViewAds.onAdFailedToShow(
                    e.code,
                    e.toString()
                )
            }

            3 -> {
                super.onAdFailedToShowFullScreenContent(e)
                (target as AdLoadCallbacks.BannerAdWrapper).loadViewAds.onAdFailedToShow(
                    e.code,
                    e.toString()
                )
            }

            4 -> {
                // Kind 4 stores the numeric error code and then the message through putInfo, under
                // the values of two AppLockPrefs keys. It then reports onAdClosed, so its listener
                // treats a failed show the same way as a dismissal.
                super.onAdFailedToShowFullScreenContent(e)
                (target as FullScreenAdHolder).putInfo(e.code, AppLockPrefs.enabledKey.value)
                // The as cast on the line above smart-casts the val target, so no second cast is
                // needed here.
                target.putInfo(e.message, AppLockPrefs.intervalKey.value)
                target.listener?.onAdClosed()
            }

            5 -> {
                super.onAdFailedToShowFullScreenContent(e)
                (target as FullScreenAdWrapperGroup.VideoAdWrapper).loadViewAds.onAdFailedToShow(
                    e.code,
                    e.toString()
                )
            }

            6 -> {
                super.onAdFailedToShowFullScreenContent(e)
                (target as FullScreenAdWrapperGroup.AppOpenAdWrapper).loadViewAds.onAdFailedToShow(
                    e.code,
                    e.toString()
                )
            }

            else -> super.onAdFailedToShowFullScreenContent(e)
        }
    }

    /**
     * Kinds 0, 1 and 4 get no listener call here. Kinds 0 and 1 report their impression from
     * onAdShowedFullScreenContent, and kind 4's listener gets onAdImpression at show time.
     */
    override fun onAdImpression() {
        when (kind) {
            2 -> {
                super.onAdImpression()
                (target as AdLoadCallbacks.InterstitialAdController).loadViewAds.onAdImpression()
            }

            3 -> {
                super.onAdImpression()
                (target as AdLoadCallbacks.BannerAdWrapper).loadViewAds.onAdImpression()
            }

            5 -> {
                super.onAdImpression()
                (target as FullScreenAdWrapperGroup.VideoAdWrapper).loadViewAds.onAdImpression()
            }

            6 -> {
                super.onAdImpression()
                (target as FullScreenAdWrapperGroup.AppOpenAdWrapper).loadViewAds.onAdImpression()
            }

            else -> super.onAdImpression()
        }
    }

    override fun onAdShowedFullScreenContent() {
        // This subjectless when tests kind the same way as the subject form used in the other
        // handlers.
        when {
            kind == 0 -> {
                val wrapper = target as InterstitialAdWrapper
                wrapper.interstitialCallback.onAdOpened()
                // The interstitial callback gets opened and then impression, back to back, on the
                // single show event.
                wrapper.interstitialCallback.reportAdImpression()
            }

            kind == 1 -> {
                val wrapper = target as RewardedAdWrapper
                wrapper.rewardedCallback.onAdOpened()
                wrapper.rewardedCallback.reportAdImpression()
                // For rewarded ads, the show event also counts as the start of video playback,
                // reported after opened and impression.
                wrapper.rewardedCallback.onVideoStart()
            }

            kind == 2 -> {
                super.onAdShowedFullScreenContent()
                (target as AdLoadCallbacks.InterstitialAdController).loadViewAds.onAdOpened()
            }

            kind == 3 -> {
                super.onAdShowedFullScreenContent()
                (target as AdLoadCallbacks.BannerAdWrapper).loadViewAds.onAdOpened()
            }

            kind == 4 -> {
                super.onAdShowedFullScreenContent()
                (target as FullScreenAdHolder).listener?.onAdImpression()
            }

            kind == 5 -> {
                super.onAdShowedFullScreenContent()
                (target as FullScreenAdWrapperGroup.VideoAdWrapper).loadViewAds.onAdOpened()
            }

            else -> {
                super.onAdShowedFullScreenContent()
                (target as FullScreenAdWrapperGroup.AppOpenAdWrapper).loadViewAds.onAdOpened()
            }
        }
    }
}
