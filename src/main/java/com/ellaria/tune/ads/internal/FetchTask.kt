/*
 * Serves one caller's ad request by trying three sources in order: the owner's cache queue of
 * ready ads, then the oldest pending background load in the pool, then a fresh load launched in
 * the owner's scope. Each path that returns reports an autoFilling event through
 * AdsManager.flowEvent, with a source tag of "cache", "running" or "load". Each such path then
 * calls fillPool so the owner can replace what was taken. A pending load that fails is dropped,
 * and the task falls through to a fresh load.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.Ad
import com.ellaria.tune.ads.AdConfig2
import com.ellaria.tune.ads.AdsPage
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
            // Sorting by timeout first puts the soonest-expiring ad at the head taken by remove();
            // for example, with timeouts of 500 and 300, the 300 ad is served.
            owner.cacheQueue.sortBy { it.getTimeoutMillis() }
            if (owner.cacheQueue.isNotEmpty()) {
                val ad = owner.cacheQueue.remove()
                AdsManager.flowEvent(AdsKeys.autoFilling, ad) {
                    ad.reportCached(owner.config, it)
                }
                owner.fillPool()
                return Result.success(ad)
            }
        }

        // 2) Pending pool — await the oldest background load; fall through if it failed.
        if (owner.pool.isNotEmpty()) {
            val builder = owner.pool.remove()
            // The deferred leaves the pool before it is awaited, so the PoolFillTask watching it
            // finds it gone and does not also enqueue this ad into the cache.
            val loaded = builder.await()
            loaded.getOrNull()?.let { ad ->
                AdsManager.flowEvent(AdsKeys.autoFilling, ad) {
                    ad.reportRunning(owner.config, start, it)
                }
                owner.fillPool()
                return Result.success(ad)
            }
        }

        // 3) Nothing ready — start a fresh load and wait for it.
        val request = owner.scope.async { owner.loadInternal() }
        // Start is taken before all three steps, so the elapsed time reported for this load
        // includes any wait on a pending load that failed.
        val result = request.await()

        AdsManager.flowEvent(AdsKeys.autoFilling, result.getOrNull()) {
            result.reportLoad(owner.config, start, it)
        }
        owner.fillPool()
        return result
    }

    private fun Ad.reportCached(config: AdsPage, bundle: MutableMap<String, Any>) {
        bundle[AdConfig2.getSixthKey()] = AdsManager.config.version
        bundle[AdConfig2.getFifthKey()] = "cache"
        bundle[AdConfig2.getFirstKey()] = true
        bundle[AdSettings2.getAppOpenKey()] = platform
        bundle[AdSettings2.getRewardedKey()] = getAttribute(AdSettings2.getRewardedKey()) ?: ""
    }

    private fun Ad.reportRunning(config: AdsPage, start: Long, bundle: MutableMap<String, Any>) {
        bundle[AdConfig2.getSixthKey()] = AdsManager.config.version
        bundle[AdConfig2.getFifthKey()] = "running"
        bundle[AdConfig2.getFirstKey()] = true
        bundle[AdSettings2.getAppOpenKey()] = platform
        // Measures the time spent awaiting the pending load; a load that was already complete
        // reports close to zero.
        bundle[AdConfig2.getFourthKey()] = System.currentTimeMillis() - start
        bundle[AdSettings2.getRewardedKey()] = getAttribute(AdSettings2.getRewardedKey()) ?: ""
    }

    private fun Result<Ad>.reportLoad(config: AdsPage, start: Long, bundle: MutableMap<String, Any>) {
        bundle[AdConfig2.getSixthKey()] = AdsManager.config.version
        bundle[AdConfig2.getFifthKey()] = "load"
        // The success flag here follows the result, while the cache and running reports always
        // write true because they only run with an ad in hand.
        bundle[AdConfig2.getFirstKey()] = isSuccess
        bundle[AdSettings2.getAppOpenKey()] = getOrNull()?.platform ?: ""
        bundle[AdSettings2.getRewardedKey()] = getOrNull()?.getAttribute(AdSettings2.getRewardedKey()) ?: ""
        bundle[AdConfig2.getFourthKey()] = System.currentTimeMillis() - start
        // An "error" entry is added only for a failed result whose exception carries a message.
        exceptionOrNull()?.message?.let { bundle["error"] = it }
    }
}
