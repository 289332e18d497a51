/*
 * Resolves a page name to an ad instance and lazily builds, initializes and caches one adapter per
 * ad platform. getAd finds the page's config, checks stored consent and its age, falls back to the
 * consent SDK, then returns a per-page AdPool or a NotFoundAdsLoader after emitting a failure
 * event. getOrCreatePlatformAdapter checks the map, then rechecks under adapterMutex, so callers
 * going through it share one adapter per platform. createNewsAdapter turns the platform's config
 * object into a property-name-to-value map before calling init.
 */
package com.ellaria.tune.ads

import android.content.Context
import android.text.TextUtils
import com.ellaria.tune.ads.admob.AdmobAdapter
import com.ellaria.tune.ads.max.MaxAdapter
import com.ellaria.tune.ads.internal.AdPool
import com.ellaria.tune.consent.ConsentConstants
import com.ellaria.tune.consent.ConsentHelper
import kotlin.reflect.full.memberProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Collections

internal object AdsManager {

    // default platform config
    private val defaultConfig: SimilarViewModel = DefaultAdsConfig
    var config: SimilarViewModel = defaultConfig

    /**
     * Keyed by platform name ("admob" or "max"); written only after a successful init.
     */
    val adsAdapterMap = Collections.synchronizedMap(mutableMapOf<String, AdsAdapter>())
    /**
     * Keyed by page name, so repeated getAd calls for one page reuse the same AdPool.
     */
    val adInstanceMap: MutableMap<String, AdInstance> = Collections.synchronizedMap(mutableMapOf())
    val eventFlow = MutableSharedFlow<SwiftAdsEvent>()
    val scope = CoroutineScope(Dispatchers.Main)
    val adapterMutex = Mutex()

    val currentConfig: SimilarViewModel
        get() = config ?: defaultConfig

    /**
     * The properties map is built on the caller's thread; only the emit runs on the main scope,
     * and with no active collector a shared flow drops the event.
     */
    fun flowEvent(eventName: String, adsInfo: Ad? = null, propertiesBlock: AdsFunction) {
        val adsEvent = SwiftAdsEvent(
            event = eventName,
            properties = buildMap(propertiesBlock),
            swiftAds = adsInfo
        )
        scope.launch {
            eventFlow.emit(adsEvent)
        }
    }

    private suspend fun createNewsAdapter(context: Context, platform: String): AdsAdapter {
        // platform config turned into a property name -> value map
        val options = when (platform) {
            "admob" -> {
                val admobPlatform = currentConfig.admob
                // Reflection yields every member property of AdmobPlatform mapped to its value on
                // the current config, so init receives all fields without naming them.
                AdmobPlatform::class.memberProperties.associateBy { it.name }
                    .let { properties -> properties.keys.associateWith { properties[it]?.get(admobPlatform) } }
            }

            "max" -> {
                val maxPlatform = currentConfig.max
                MaxPlatform::class.memberProperties.associateBy { it.name }
                    .let { properties -> properties.keys.associateWith { properties[it]?.get(maxPlatform) } }
            }

            else -> throw AdsError("unsupported platform")
        }

        // Any other name has already thrown AdsError in the first when, so this else is not
        // reached from here.
        val adapter: AdsAdapter = when (platform) {
            "admob" -> AdmobAdapter()
            "max" -> MaxAdapter()
            else -> error("Unsupported platform logic should never reach here")
        }

        val result = adapter.init(
            context, options
        )

        // Throwing here skips the also in getOrCreatePlatformAdapter, so a failed adapter is never
        // cached and the next call retries.
        if (result.isFailure) {
            throw AdsError(result.exceptionOrNull()?.message ?: "unknown error")
        }
        return adapter
    }

    suspend fun getOrCreatePlatformAdapter(context: Context, platformName: String): AdsAdapter {
        // The lock-free read serves the common case; the lookup inside the lock stops two callers
        // from both creating an adapter.
        adsAdapterMap[platformName]?.let { return it } // Fast path to return cached adapter
        return adapterMutex.withLock {
            adsAdapterMap[platformName] ?: createNewsAdapter(context, platformName)
                .also { adapter -> adsAdapterMap[platformName] = adapter }
        }
    }

    fun getAd(context: Context, pageName: String): AdInstance {
        val adsUnit = currentConfig.pages
            .find { TextUtils.equals(it.pageName, pageName) }
        if (adsUnit == null) {
            flowEvent(
                eventName = "st_ad_load_fail",
                propertiesBlock = FlowEventFiller(
                    source = pageName,
                    reasonCode = 0
                )
            )
            return NotFoundAdsLoader()
        }
        // Only a stored Boolean true counts; a missing key or another type gives false.
        val consentGrantedPrefs = ConsentHelper.preferences
            .all[ConsentConstants.KeyG] == true
        var isConsentValid: Boolean

        if (consentGrantedPrefs) {
            val lastCheckTime = ConsentHelper.preferences
                .getLong(ConsentConstants.KeyF, 0L)
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - lastCheckTime
            // With cacheDurationMillis 3600000 and a check 1800000 ms ago, the difference is
            // within range and consent stays valid.
            isConsentValid = timeDiff <= ConsentHelper.cacheDurationMillis
        } else {
            // it will be false when we hit this step
            isConsentValid = consentGrantedPrefs
        }

        if (!isConsentValid) {
            // stored consent is missing or expired, ask the consent SDK
            isConsentValid = ConsentHelper.consentInformation?.canRequestAds() ?: false

            if (!isConsentValid) {
                // Reason code 1 marks a consent failure; code 0 above marks an unknown page.
                flowEvent(
                    eventName = "st_ad_load_fail",
                    propertiesBlock = FlowEventFiller(
                        source = pageName,
                        reasonCode = 1
                    )
                )
                return NotFoundAdsLoader()
            }
        }

        return adInstanceMap.getOrPut(adsUnit.pageName) {
            AdPool(context.applicationContext, adsUnit)
        }
    }
}
