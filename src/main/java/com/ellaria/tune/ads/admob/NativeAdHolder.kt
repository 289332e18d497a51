/*
 * Holds a loaded AdMob native ad and builds the view that shows it. Without an ad it returns an
 * empty FrameLayout; otherwise it returns a NativeTemplateView bound to the ad.
 */
package com.ellaria.tune.ads.admob

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.dorvilia.manager.easy.R
import com.google.android.gms.ads.nativead.NativeAd
import com.ellaria.tune.ads.AdViewProvider
import com.ellaria.tune.ads.admob.AdListeners.AdEventListener

class NativeAdHolder(private val context: Context, private val layoutRes: Int, adUnitId: String?, adsType: String) : AdInfoBase(adUnitId, adsType, 0), AdViewProvider {
    var nativeAd: NativeAd? = null

    /**
     * This ad's events are reported through this listener, tagged 3.
     */
    val adEventListener = AdEventListener(this, 3)

    /**
     * A new view is built on every call; nothing is cached.
     */
    override fun getAdView(): View = if (nativeAd == null) {
        // Gives callers a non-null, empty placeholder before the ad arrives.
        FrameLayout(context)
    } else {
        val nativeAdView = NativeTemplateView(context)
        // A layout id of 0 falls back to the default template layout
        nativeAdView.setTemplateViewLayoutResource(if (layoutRes == 0) R.layout.at else layoutRes)
        nativeAdView.setNativeAd(nativeAd)
        nativeAdView
    }

    override fun getAd(): Any? {
        return nativeAd
    }
}
