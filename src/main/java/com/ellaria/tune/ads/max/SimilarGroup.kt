/*
 * Holds a MAX rewarded ad and passes 1 to AdInfoBase, as the other MAX wrappers here do. showAd
 * does nothing while rewardedAd is null.
 */
package com.ellaria.tune.ads.max

import android.app.Activity
import com.applovin.mediation.ads.MaxRewardedAd
import com.ellaria.tune.ads.AdListener2
import com.ellaria.tune.ads.admob.AdInfoBase

class SimilarGroup(adUnitId: String, adsType: String) : AdInfoBase(adUnitId, adsType, 1), AdListener2{

    var rewardedAd: MaxRewardedAd? = null
    val callback2 = MaxRewardedAdListenerAdapter(this)

    override fun getAd(): Any? {
        return rewardedAd
    }

    override fun showAd(activity: Activity) {
        rewardedAd?.showAd(activity)
    }
}
