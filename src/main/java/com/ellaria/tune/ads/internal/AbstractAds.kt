/*
 * Wraps an ad component as a timed, cached ad instance tied to one ads page. Construction
 * registers an event listener on the component and copies its platform, unit id and placement id
 * once. Later calls pass through to the component for the ad object and attributes. Expiry is
 * computed from loadedAtMillis plus the page's ttl, and getExtraInfo gathers identifiers into one
 * map for reporting.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdComponent
import com.ellaria.tune.ads.AdConfig2
import com.ellaria.tune.ads.AdListener3
import com.ellaria.tune.ads.AdSettings2
import com.ellaria.tune.ads.AdTimingState
import com.ellaria.tune.ads.AdsPage

/**
 * Ads Abstract Class 广告实例
 */
abstract class AbstractAds(val cacheConfig: AdsPage, private val middlewareAds: AdComponent) : AdTimingState {

    override var adsListener: AdListener3? = null

    // 加载时间
    var loadedAtMillis: Long = 0
    final override val platform: String

    final override val adUnitId: String

    final override val placementId: String

    /**
     * Runs once per instance, so later changes in the component's ids are not seen; a null unit id
     * becomes an empty string.
     */
    init {
        middlewareAds.setListener(AdsEvents.ActiveTimeTask(this))
        platform = middlewareAds.getPlatform()
        adUnitId = middlewareAds.getAdUnitId() ?: ""
        placementId = middlewareAds.getUuid()
    }

    override val timeout: Long
        get() = middlewareAds.getRevenueMicros()

    override fun getAttribute(key: String): Any? {
        return middlewareAds.getInfo(key)
    }

    override fun isEnabled(): Boolean {

        return getTimeoutMillis() < System.currentTimeMillis()
    }

    override fun getAd(): Any? {
        return middlewareAds.getAd()
    }

    /**
     * Deadline is load time plus ttl: loadedAtMillis 1000 and ttl 5000 give 6000, while an unset
     * loadedAtMillis of 0 gives just the ttl.
     */
    override fun getTimeoutMillis(): Long {
        return loadedAtMillis.plus(cacheConfig.ttl)
    }

    override fun setSceneInfo(info: Any, scene: String?) {
        middlewareAds.putInfo(info, "scene")
    }


    /**
     * 额外信息
     */
    override fun getExtraInfo(): Map<String, Any?> {

        return buildMap {
            put(AdSettings2.getNativeKey(), this@AbstractAds.placementId)
            put(
                AdSettings2.getAppOpenKey(),

                platform
            )
            put(
                AdSettings2.getLoadTimeoutKey(),

                adUnitId
            )

            put(AdConfig2.getSecondKey(), cacheConfig.pageName)
            put(AdSettings2.getClickUrlKey(), middlewareAds.getRevenueMicros())

            // Added last, so any component entry with the same key replaces a value put above.
            putAll(middlewareAds.getInfoMap())

        }

    }

}
