package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.Ad
import com.ellaria.tune.ads.AdEventKeys
import com.ellaria.tune.ads.AdSettings2
import com.ellaria.tune.ads.AdsKeys
import com.ellaria.tune.ads.AdsManager
import kotlinx.coroutines.async

/**
 * One caller's fetch. Serves from the cache queue, then the pool of pending loads,
 * and otherwise starts a fresh load.
 */
internal class FetchTask(
    private val owner: AdPool,
) {
    suspend fun run(): Result<Ad> {
        val start = System.currentTimeMillis()

        // 1) Cache queue — a ready ad banked by the background pool.
        if (owner.cacheQueue.isNotEmpty()) {
            owner.cacheQueue.sortWith(AdsDispatcher(0))
            // Checked again before taking the head, since the queue may have emptied after the
            // first check.
            if (owner.cacheQueue.isNotEmpty()) {
                val ad = owner.cacheQueue.remove()
                AdsManager.trackEvent(AdsKeys.autoFilling, ad) {
                    ad.reportCached(owner.config, it)
                }
                owner.fillPool()
                return Result.success(ad)
            }
        }

        // 2) Pending pool — await the oldest background load; fall through if it failed.
        if (owner.pool.isNotEmpty()) {
            // Removed before awaiting, so PoolFillTask finds it gone and does not also bank this
            // ad in the cache.
            val builder = owner.pool.remove()
            val loaded = builder.await()
            // A failed load uses up only this one pending entry, and control falls through to a
            // fresh load.
            loaded.getOrNull()?.let { ad ->
                AdsManager.trackEvent(AdsKeys.autoFilling, ad) {
                    ad.reportRunning(owner.config, start, it)
                }
                owner.fillPool()
                return Result.success(ad)
            }
        }

        // 3) Nothing ready — start a fresh load and wait for it.
        val request = owner.scope.async { owner.loadInternal() }
        val result = request.await()

        // Tracked on failure too, with a null ad; the duration counts from the start of run.
        AdsManager.trackEvent(AdsKeys.autoFilling, result.getOrNull()) {
            result.reportLoad(owner.config, start, it)
        }
        owner.fillPool()
        return result
    }

    private fun Ad.reportCached(config: AdConfig, bundle: MutableMap<String, Any>) {
        bundle[AdEventKeys.CONFIG_KEY] = config.firstKey
        bundle[AdEventKeys.SOURCE_KEY] = "cache"
        bundle[AdEventKeys.SUCCESS_KEY] = true
        bundle[AdSettings2.APP_OPEN_KEY] = platform
        bundle[AdSettings2.REWARDED_KEY] = getExtra(AdSettings2.REWARDED_KEY) ?: ""
    }

    private fun Ad.reportRunning(config: AdConfig, start: Long, bundle: MutableMap<String, Any>) {
        bundle[AdEventKeys.CONFIG_KEY] = config.firstKey
        bundle[AdEventKeys.SOURCE_KEY] = "running"
        bundle[AdEventKeys.SUCCESS_KEY] = true
        bundle[AdSettings2.APP_OPEN_KEY] = platform
        bundle[AdEventKeys.DURATION_KEY] = System.currentTimeMillis() - start
        bundle[AdSettings2.REWARDED_KEY] = getExtra(AdSettings2.REWARDED_KEY) ?: ""
    }

    private fun Result<Ad>.reportLoad(config: AdConfig, start: Long, bundle: MutableMap<String, Any>) {
        bundle[AdEventKeys.CONFIG_KEY] = config.firstKey
        bundle[AdEventKeys.SOURCE_KEY] = "load"
        bundle[AdEventKeys.SUCCESS_KEY] = isSuccess
        // Bundle values are non-null, so a failed load records empty strings.
        bundle[AdSettings2.APP_OPEN_KEY] = getOrNull()?.platform ?: ""
        bundle[AdSettings2.REWARDED_KEY] = getOrNull()?.getExtra(AdSettings2.REWARDED_KEY) ?: ""
        bundle[AdEventKeys.DURATION_KEY] = System.currentTimeMillis() - start
        // The error key is set only when the failure carries a message.
        exceptionOrNull()?.message?.let { bundle["error"] = it }
    }
}
