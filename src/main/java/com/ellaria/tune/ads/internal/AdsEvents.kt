package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdListener3
import com.ellaria.tune.ads.AdsKeys
import com.ellaria.tune.ads.AdsManager

class AdsEvents {
    /** A platform ad's listener: each impression and click becomes an ad event, then goes to the wrapper's listener. */
    class ActiveTimeTask(private val ads: AbstractAds) : AdListener3 {
        override fun onAdClicked() {
            AdsManager.flowEvent(AdsKeys.clickEvent(), ads) { it.putAll(ads.getExtraInfo() as Map<String, Any>) }
            ads.adsListener?.onAdClicked()
        }

        override fun onAdClosed() {
            ads.adsListener?.onAdClosed()
        }

        override fun onAdImpression() {
            AdsManager.flowEvent(AdsKeys.impressionEvent(), ads) { it.putAll(ads.getExtraInfo() as Map<String, Any>) }
            ads.adsListener?.onAdImpression()
        }

        override fun onAdLoaded() {
            ads.adsListener?.onAdLoaded()
        }
    }
}
