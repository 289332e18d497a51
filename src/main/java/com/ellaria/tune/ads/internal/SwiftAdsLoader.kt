/*
 * Keeps a pool of ad loads and a queue of cached ads ordered by timeout, all run on a main-thread
 * coroutine scope. prepareAds starts a loop that refills the pool every minute until filling
 * stops, and releaseAds ends it. enqueueCache keeps one timer job aimed at the ad that times out
 * first and rearms it when it fires.
 */
package com.ellaria.tune.ads.internal

import android.content.Context
import com.ellaria.tune.ads.Ad
import com.ellaria.tune.ads.AdInstance
import com.ellaria.tune.ads.AdsPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedList
import java.util.concurrent.TimeUnit

internal class AdPool(val context: Context, val config: AdsPage):
    AdInstance {
    /**
     * Volatile so that a write from releaseAds is seen by the fill loop.
     */
    @Volatile
    var autoFilling: Boolean = false

    var fillAttempts: Int = 0

    private var autoFillJob: Job? = null

    private var cacheJob: Job? = null

    /**
     * The ad the cache timer is armed for; null lets any new head arm one.
     */
    private var earliestAd: Ad? = null

    val adCache = mutableMapOf<String, Any?>()

    val pool = LinkedList<Deferred<Result<Ad>>>()
    val cacheQueue = LinkedList<Ad>()
    val minCacheSize = config.preloadFillCount
    val maxCacheSize = config.preloadConcurrency
    val scope = CoroutineScope(Dispatchers.Main)

    fun fillPool(): Boolean {
        if (!autoFilling || fillAttempts >= 5) return false

        // Loads run in the pool's scope; each one banks its ad in the cache when it succeeds.
        fillPool(scope) { deferred, owner -> PoolFillTask(owner, deferred).run() }
        return true
    }

    fun enqueueCache(ad: Ad) {
        // Enabled entries are dropped, then the queue is sorted so that its head times out first.
        cacheQueue.removeAll { it.isEnabled() }
        cacheQueue.add(ad)
        cacheQueue.sortBy { it.getTimeoutMillis() }

        val firstEntry = cacheQueue.firstOrNull()
        // Rearm only if the head times out strictly earlier: a head at 1000 against an armed 2000
        // rearms, while 2000 against 1000 keeps the current job.
        if (firstEntry == null || firstEntry!!.getTimeoutMillis() >= earliestAd?.getTimeoutMillis() ?: Long.MAX_VALUE) {
            return
        }

        // Schedule a job for the entry that times out first
        earliestAd = firstEntry
        cacheJob?.cancel()
        cacheJob = null
        cacheJob = scope.launch {
            // A timeout already past gives a non-positive delay, so the cleanup runs at once.
            val delayMillis = firstEntry.getTimeoutMillis() - System.currentTimeMillis()
            if (delayMillis > 0) {
                delay(delayMillis)
            }

            cacheQueue.remove(firstEntry)
            cacheJob = null
            earliestAd = null
            cacheQueue.removeAll { it.isEnabled() }
            // earliestAd is now null, so re-enqueuing the next remaining entry arms a timer for
            // it.
            cacheQueue.firstOrNull()?.let { next ->
                cacheQueue.remove(next)
                enqueueCache(next)
            }
        }
    }

    /**
     * A second call while filling returns early, so only one loop runs.
     */
    override fun prepareAds() {
        if (autoFilling) return
        autoFilling = true
        fillAttempts = 0
        autoFillJob = scope.launch {
            while (true) {
                cacheQueue.removeAll { it.isEnabled() }
                if (!fillPool()) break

                delay(TimeUnit.MINUTES.toMillis(1))
            }
        }
    }

    override fun releaseAds() {
        autoFilling = false
        if (autoFillJob != null) autoFillJob?.cancel()
    }

    override suspend fun requestAds(): Result<Ad> {
        return withContext(scope.coroutineContext) {
            // Hand out the cached ad that times out first, else a pending or a fresh load
            fetch()
        }
    }

    /**
     * The last value per ad unit wins, and the lock keeps writers apart.
     */
    override fun handleError(value: Any?, adUnitId: String) {
        synchronized(this) {
            adCache[adUnitId] = value
        }
    }
}
