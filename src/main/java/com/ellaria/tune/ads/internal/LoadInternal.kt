/*
 * Loads one ad for an AdPool: it picks a unit, checks eligibility, gets a platform adapter, builds
 * a parameter map and runs the load under a timeout. Each early failure emits an event through
 * AdsManager.flowEvent and returns a failed Result. A successful component is wrapped, by its
 * type, into a LoadedAd stamped with its load time. The timing values and the timeout flag sit in
 * Ref boxes, which the wrapping lambda and a follow-up coroutine share.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdComponent
import com.ellaria.tune.ads.AdConfig2
import com.ellaria.tune.ads.AdContainer
import com.ellaria.tune.ads.AdListener2
import com.ellaria.tune.ads.AdSettings2
import com.ellaria.tune.ads.AdViewProvider
import com.ellaria.tune.ads.AdsError
import com.ellaria.tune.ads.AdsKeys
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.AdmobUnit
import com.ellaria.tune.ads.LoadedAd
import com.ellaria.tune.ads.MaxUnit
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.LongRef
import kotlin.reflect.full.memberProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@Suppress("UNCHECKED_CAST")
/**
 * Loads the first configured ad unit within the configured timeout.
 */
internal suspend fun AdPool.loadInternal(): Result<LoadedAd> {
    // AdMob units take priority: with admobUnits empty and maxUnits [m1, m2], m1 is chosen, and
    // only when both lists are empty is the load rejected.
    val unit = (config.admobUnits.firstOrNull() ?: config.maxUnits.firstOrNull())
    if (unit == null) {
        AdsManager.flowEvent(AdsKeys.value, null) {
            it[AdConfig2.getFirstKey()] = false
            it[AdConfig2.getSecondKey()] = config.pageName
            it[AdConfig2.getSixthKey()] = AdsManager.config.version
            it[AdConfig2.getThirdKey()] = "adUnit not found"
        }
        return Result.failure(AdsError("adUnit not found"))
    }
    // checkAdEligibility yields a pair whose first element blocks the load and whose second is
    // reported in the event and error text.
    val x = scope.async(Dispatchers.Default) { checkAdEligibility() }.await()
    val (isBlocked, ref) = x
    if (isBlocked) {
        AdsManager.flowEvent(AdsKeys.value, null) {
            it[AdConfig2.getFirstKey()] = false
            it[AdSettings2.getAppOpenKey()] = unit.platform
            it[AdConfig2.getSecondKey()] = config.pageName
            it[AdConfig2.getSixthKey()] = AdsManager.config.version
            it[AdConfig2.getThirdKey()] = "blocked by swift analytics: $ref"
        }
        return Result.failure(AdsError("blocked by swift analytics: $ref"))
    }
    // The copy of adCache goes in first, so any unit property with the same name overwrites the
    // cached entry.
    val map = LinkedHashMap<String, Any?>().apply { putAll(adCache) }
    // Only AdsError is turned into an event and a failure, so any other exception from the lookup
    // propagates to the caller.
    val adapter = try {
        AdsManager.getOrCreatePlatformAdapter(context, unit.platform)
    } catch (e: AdsError) {
        AdsManager.flowEvent(AdsKeys.value, null) {
            it[AdConfig2.getFirstKey()] = false
            it[AdSettings2.getAppOpenKey()] = unit.platform
            it[AdConfig2.getSecondKey()] = config.pageName
            it[AdConfig2.getSixthKey()] = AdsManager.config.version
            it[AdConfig2.getThirdKey()] = e.message ?: "unsupported platform"
        }
        return Result.failure(e)
    }
    // Every declared property of the unit is passed on as a load parameter.
    when (unit.platform) {
        "admob" -> {
            val value = unit as AdmobUnit
            // A platform string other than "admob" or "max" adds nothing, so the map then holds
            // only the cached entries.
            val properties = AdmobUnit::class.memberProperties.associateBy { it.name }
            map.putAll(properties.keys.associateWith { properties[it]?.get(value) })
        }

        "max" -> {
            val value = unit as MaxUnit
            val properties = MaxUnit::class.memberProperties.associateBy { it.name }
            map.putAll(properties.keys.associateWith { properties[it]?.get(value) })
        }
    }
    val loadStartMillis = System.currentTimeMillis()
    // The Ref boxes act as mutable cells that the transform lambda and the launched coroutine
    // share with this function.
    val startTimeMillis = LongRef()
    startTimeMillis.element = loadStartMillis
    val isTimeOut = BooleanRef()
    val loadAction = scope.async { SwiftAdsLoaderLoadAction(this@loadInternal, adapter, map)() }
    // A timeout cancels only this wait, not the async job, so loadAction keeps running; the flag
    // is set and a failure is returned instead.
    val inTimeResult = withTimeoutOrNull(config.timeOutMs) { loadAction.await() } ?: run {
        isTimeOut.element = true
        Result.failure(AdsError("load timeout"))
    }
    // An AdComponent that is none of the three handled types throws, and mapCatching turns that
    // throw into a failed Result.
    val transform: (AdComponent) -> LoadedAd = {
        val c = when (it) {
            is AdListener2 -> {
                ActivityAdsWrapper(it, config)
            }

            is AdViewProvider -> {
                ViewAds(it, config)
            }

            is AdContainer -> {
                FragmentAdsWrapper(it, config)
            }

            else -> {
                throw AdsError("Ads transform Error")
            }
        }
        startTimeMillis.element = System.currentTimeMillis()
        c.loadedAtMillis = startTimeMillis.element
        c
    }
    // On a timeout or a failed load, transform never runs, so startTimeMillis keeps
    // loadStartMillis.
    val r = inTimeResult.mapCatching(transform)
    // The follow-up runs in scope without being awaited, so this function returns r before it
    // finishes.
    scope.launch {
        SwiftAdsLoaderLoadInternal4(r, isTimeOut, loadAction, transform, this@loadInternal, startTimeMillis, loadStartMillis, unit)()
    }
    return r
}
