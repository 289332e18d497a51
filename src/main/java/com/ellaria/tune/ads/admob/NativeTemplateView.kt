package com.ellaria.tune.ads.admob

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dorvilia.manager.easy.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** A native ad drawn with a template layout (title py, body da, call to action ev) inside the SDK's NativeAdView. */
class NativeTemplateView(context: Context) : FrameLayout(context) {
    private val nativeAdView = NativeAdView(context).also { addView(it) }

    fun setTemplateViewLayoutResource(layoutRes: Int) {
        nativeAdView.removeAllViews()
        LayoutInflater.from(context).inflate(layoutRes, nativeAdView, true)
    }

    fun setNativeAd(nativeAd: NativeAd?) {
        nativeAd ?: return
        nativeAdView.findViewById<TextView>(R.id.py)?.text = nativeAd.headline
        nativeAdView.findViewById<TextView>(R.id.da)?.text = nativeAd.body
        nativeAdView.findViewById<TextView>(R.id.ev)?.text = nativeAd.callToAction
        nativeAdView.setNativeAd(nativeAd)
    }
}
