package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdComponent
import com.ellaria.tune.ads.AdConfig2
import com.ellaria.tune.ads.AdSettings2
import com.ellaria.tune.ads.AdTimingState
import com.ellaria.tune.ads.AdsPage

/**
 * Ads Abstract Class 广告实例
 */
abstract class AbstractAds(val cacheConfig: AdsPage, private val middlewareAds: AdComponent) : AdTimingState {

    private var adsListener: AdsEvents.ActiveTimeTask? = null

    // 加载时间
    var loadedAtMillis: Long = 0
    override val platform: String

    override val adUnitId: String

    override val placementId: String

    init {
        // Platform, unit id and placement id are copied once here and are not refreshed if
        // middlewareAds changes later.
        middlewareAds.setEventListener(AdsEvents.ActiveTimeTask(this))
        platform = middlewareAds.platform
        adUnitId = middlewareAds.adUnitId
        placementId = middlewareAds.getPlacementId()
    }

    override val timeout: Long
        get() = middlewareAds.timeout

    override fun getAttribute(key: String): Any? {
        return middlewareAds.getAttribute(key)
    }

    override fun isEnabled(): Boolean {

        // True only after the expiry deadline has passed. For example, loadedAtMillis 1000 and ttl
        // 500 give true from 1501 ms on.
        return getTimeoutMillis() < System.currentTimeMillis()
    }

    override fun getAd(): Any? {
        return middlewareAds.getAd()
    }

    override fun setAdsListener(adListener: AdsEvents.ActiveTimeTask) {
        adsListener = adListener
    }

    override fun getTimeoutMillis(): Long {
        // Expiry deadline. For example, 1000 + 500 = 1500. While loadedAtMillis is still 0, the
        // deadline is just ttl.
        return loadedAtMillis.plus(cacheConfig.ttl)
    }

    override fun setSceneInfo(info: Any, scene: String?) {
        middlewareAds.setSceneInfo(info, "scene")
    }


    /**
     * 额外信息
     */
    override fun getExtraInfo(): Map<String, Any?> {

        return buildMap {
            put(AdSettings2.nativeKey.value, this@AbstractAds.placementId)
            put(
                AdSettings2.PlatformId,

                platform
            )
            put(
                AdSettings2.loadTimeoutKey.value,

                adUnitId
            )

            put(AdConfig2.getSecondKey(), cacheConfig.scene)
            put(AdSettings2.clickUrlKey.value, middlewareAds.timeout)

            // Added last, so any key that middlewareAds also returns replaces the value set above.
            putAll(middlewareAds.getExtraInfo())

        }

    }

}
