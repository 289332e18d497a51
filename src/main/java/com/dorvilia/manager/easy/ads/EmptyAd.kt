package com.dorvilia.manager.easy.ads

import android.view.View

import com.ellaria.tune.ads.ViewAdsInterface
import ads.scar.loader.ActiveTimeTask
import com.dorvilia.manager.easy.App

/** Placeholder ad that stands in when no real ad is available. */
class EmptyAd : ViewAdsInterface {
    /**
     * Info, listeners and keys passed in are dropped.
     */
    override fun setInfo(info: Any, key: String?) {

    }

    override fun getExtras(): Map<Any?, Any?> {
        return emptyMap()
    }

    override fun getExtraInfo(): Any? {

        return null
    }

    override fun addListener(listener: ActiveTimeTask?) {

    }

    override fun getPlatform(): String {
        return ""
    }

    override fun getTimeout(): Long {
        return -1
    }

    override fun isBlocked(): Boolean {
        return false
    }

    /**
     * Returns a blank View on the app context rather than null, so callers always get a view to
     * attach.
     */
    override fun requestBannerAd(): View? {
        return View(App.instance)
    }

    override fun requestInterstitialAd(): String? {
        return ""
    }

    override fun requestRewardAd(): Long {
        return -1
    }

    override fun requestNativeAd(): String? {
        return ""
    }

    override fun requestRewardInterstitialAd(key: String): Any? {
        return null
    }
}
