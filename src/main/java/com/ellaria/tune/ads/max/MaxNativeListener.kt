/*
 * Passes MAX native ad clicks to the optional listener on MaxNativeAds. No other native callback
 * is overridden here.
 */
package com.ellaria.tune.ads.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener

class MaxNativeListener(private val nativeHolder: MaxNativeAds) : MaxNativeAdListener() {
    override fun onNativeAdClicked(ad: MaxAd) {

        super.onNativeAdClicked(ad)

        nativeHolder.listener?.onAdClicked()

    }


}
