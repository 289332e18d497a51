/*
 * Supplies a ViewAdsInterface that does nothing: it reports disabled, returns empty strings, -1
 * timeouts and null ad data, and ignores scene info. AdState keeps one shared instance and
 * compares against it to tell a finished load with no ad from a real ad.
 */
package com.dorvilia.manager.easy.ads

import android.view.View

import com.ellaria.tune.ads.ViewAdsInterface
import com.ellaria.tune.ads.AdListener3
import com.dorvilia.manager.easy.App

/** Placeholder ad that stands in when no real ad is available. */
class EmptyAd : ViewAdsInterface {
    override fun setSceneInfo(info: Any, key: String?) {

    }

    override fun getExtraInfo(): Map<String, Any?> {
        return emptyMap()
    }

    override fun getAd(): Any? {

        return null
    }

    override var adsListener: AdListener3? = null

    override val platform: String
        get() = ""

    override val timeout: Long
        get() = -1

    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * Each read builds a new blank View from App.instance.
     */
    override val view: View?
        get() = View(App.instance)

    override val adUnitId: String
        get() = ""

    override fun getTimeoutMillis(): Long {
        return -1
    }

    override val placementId: String
        get() = ""

    override fun getAttribute(key: String): Any? {
        return null
    }
}
