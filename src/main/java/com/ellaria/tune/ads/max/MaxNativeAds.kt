/*
 * Loads one AppLovin MAX native ad and exposes it as a view. loadNative suspends until
 * MaxNativeAdForwarder resumes the continuation with a result, and the revenue callback is
 * attached before the request starts. Once shown, the view's first attach to a window reports one
 * impression to the listener.
 */
package com.ellaria.tune.ads.max

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.dorvilia.manager.easy.R
import com.ellaria.tune.ads.AdViewProvider
import com.ellaria.tune.ads.admob.AdInfoBase
import kotlinx.coroutines.suspendCancellableCoroutine

class MaxNativeAds(
    private val context: Context,
    s: String?,
    adsType: String
) : AdInfoBase(s, adsType, 1), AdViewProvider, View.OnAttachStateChangeListener {
    val stateListener = MaxNativeListener(this)
    /**
     * Set on first attach and never reset, so later attaches report nothing.
     */
    private var impressionTracked = false

    var nativeAdView: MaxNativeAdView? = null

    /**
     * Registers this object for attach events on each call, then falls back to an empty
     * FrameLayout while no native view is set.
     */
    override fun getAdView(): View? {
        nativeAdView?.addOnAttachStateChangeListener(this)
        return nativeAdView ?: FrameLayout(context)
    }

    override fun getAd(): Any? {
        return nativeAdView
    }

    override fun onViewAttachedToWindow(v: View) {
        if (!impressionTracked) {
            impressionTracked = true
            listener?.onAdImpression()
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }

    suspend fun loadNative(
        context: Context,
        adUnitId: String,
        bindView: Boolean,
        layoutId: Int = 0
    ): Result<MaxNativeAdView> {

        // Suspends the caller; the forwarder given the continuation is what completes it, so no
        // result arrives until the loader calls back.
        return suspendCancellableCoroutine { con ->
            val loader = MaxNativeAdLoader(adUnitId, context)
            loader.setNativeAdListener(MaxNativeAdForwarder(this, con))
            loader.setRevenueListener(this.callback)

            if (bindView) {

                // A layoutId of 0 or below selects the default layout, and the ids bind title,
                // body, advertiser, icon, media, options and call-to-action views.
                val currentAdView = MaxNativeAdViewBinder.Builder(
                    if (layoutId > 0) layoutId else R.layout.bh
                )
                    .setTitleTextViewId(R.id.py)
                    .setBodyTextViewId(R.id.da)
                    .setAdvertiserTextViewId(R.id.bd)
                    .setIconImageViewId(R.id.hk)
                    .setMediaContentViewGroupId(R.id.js)
                    .setOptionsContentViewGroupId(R.id.lz)
                    .setCallToActionButtonId(R.id.ev)
                    .build()

                loader.loadAd(MaxNativeAdView(currentAdView, context))

            } else {
                // Without bindView the SDK loads the ad with no template view supplied.
                loader.loadAd()
            }
        }
    }




}
