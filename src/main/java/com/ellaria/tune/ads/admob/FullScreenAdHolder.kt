/*
 * Keeps up to four kinds of loaded full-screen ad in public fields that are filled from outside
 * the class. getAd and showAd both pick the first non-null field by the same fixed priority; with
 * none set, getAd returns null and showAd shows nothing.
 */
package com.ellaria.tune.ads.admob

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.ellaria.tune.ads.AdListener2
import ads.mediation.AdCallbackDelegate

class FullScreenAdHolder(adUnit: String, uuid: String) : AdInfoBase(adUnit, uuid, 0), AdListener2 {
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var appOpenAd: AppOpenAd? = null
    var rewardedAd: RewardedAd? = null
    var interstitialAd: InterstitialAd? = null
    /**
     * Used for the rewarded and rewarded-interstitial show calls; the earned reward is ignored.
     */
    val rewardListener = OnUserEarnedRewardListener {}
    val loadCallback = AdCallbackDelegate(this, 4)

    /**
     * The priority is app-open, then interstitial, rewarded and rewarded interstitial, so if
     * several are set only the first is returned.
     */
    override fun getAd(): Any? {
        return appOpenAd
            ?: interstitialAd ?: rewardedAd ?: rewardedInterstitialAd
    }

    // Shows the first loaded ad, in the same order as getLoadedAd.
    override fun showAd(activity: Activity) {
        appOpenAd?.apply {
            show(activity)
            // This return leaves showAd, not just apply, so each call shows at most one ad.
            return
        }

        interstitialAd?.apply {
            show(activity)
            return
        }

        rewardedAd?.apply {
            show(activity, rewardListener)
            return
        }

        rewardedInterstitialAd?.apply {
            show(activity, rewardListener)
            return
        }
    }
}
