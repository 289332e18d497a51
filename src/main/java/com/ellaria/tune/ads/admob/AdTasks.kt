package com.ellaria.tune.ads.admob

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class AdTasks {
    /** The revenue listener of a platform ad: 21 AdMob's paid event, 22 MAX's revenue; the value is kept on the ad. */
    class Task2(private val owner: AdInfoBase, private val kind: Int) : OnPaidEventListener, MaxAdRevenueListener {
        override fun onPaidEvent(adValue: AdValue) {
            owner.adObject = adValue
            owner.putInfo(adValue, "admobAdValue")
        }

        override fun onAdRevenuePaid(ad: MaxAd) {
            owner.adObject = ad
            owner.putInfo(ad, "maxAdValue")
        }
    }
}

class AdListeners {
    /** Relays a banner's (2) or native ad's (3) clicks and impressions to the platform ad's listener. */
    class AdEventListener(private val target: AdInfoBase, private val kind: Int) : com.google.android.gms.ads.AdListener() {
        override fun onAdClicked() {
            target.listener?.onAdClicked()
        }

        override fun onAdImpression() {
            target.listener?.onAdImpression()
        }
    }
}
