package com.ellaria.tune.ads.internal

import android.content.Context
import com.ellaria.tune.ads.Ad
import com.ellaria.tune.ads.AdInstance
import com.ellaria.tune.ads.AdsPage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedList
import java.util.concurrent.TimeUnit

internal class SwiftAdsLoader(private val context: Context, private val config: AdsPage):
    AdInstance {
    @Volatile
    private var autoFilling: Boolean = false

    private var fillAttempts: Int = 0

    private var autoFillJob: Job? = null

    private var cacheJob: Job? = null

    private var earliestAd: Ad? = null

    private val adCache = mutableMapOf<String, Any?>()

    private val pool = LinkedList<Ad>()
    private val cacheQueue = LinkedList<Ad>()
    private val minCacheSize = config.preloadFillCount
    private val maxCacheSize = config.preloadConcurrency
    private val scope = CoroutineScope(Dispatchers.Main)

    private fun fillPool(): Boolean {
        // Refuses once auto-fill is off or after 5 failed loads, which ends the startAutoFill
        // loop; the count resets only in startAutoFill.
        if (!autoFilling || fillAttempts >= 5) return false

        var loading = 0
        scope.launch {
            // Load until the cache holds enough ads, with at most maxCacheSize requests in flight
            while (cacheQueue.size + loading < minCacheSize && loading < maxCacheSize) {
                // Counted before the child runs: every coroutine here shares the Main dispatcher,
                // so the children start only after this loop exits. This count alone caps the
                // batch.
                loading++
                launch {
                    val ad = loadInternal()
                    loading--
                    if (ad != null) {
                        enqueueCache(ad)
                    } else {
                        // Each failure counts toward the limit of 5 checked at the top of
                        // fillPool.
                        fillAttempts++
                    }
                }
            }
        }

        return true
    }

    // Loads one ad for the page; null when it could not be loaded
    private suspend fun loadInternal(): Ad? {
        val startTime = System.currentTimeMillis()
        val loadTime = Ref.LongRef()
        val ad = Ad(context, config)
        return if (ad.load(FetchMapLambda(ad, loadTime, startTime))) ad else null
    }

    private fun enqueueCache(ad: Ad) {
        cacheQueue.removeAll { it.isExpired() }
        cacheQueue.add(ad)
        // Kept in timeout order so fetch() polls the ad that expires first.
        cacheQueue.sortBy { it.timeoutMillis }

        val firstEntry = cacheQueue.firstOrNull()
        // Reschedules only when the new head expires earlier than the watched one. With a watched
        // entry at 5000 and a new head at 3000, the timer moves to 3000.
        if (firstEntry == null || firstEntry!!.timeoutMillis >= earliestAd?.timeoutMillis ?: Long.MAX_VALUE) {
            return
        }

        // Schedule a job for the entry that times out first
        earliestAd = firstEntry
        // Keeps a single expiry timer alive.
        cacheJob?.cancel()
        cacheJob = null
        cacheJob = scope.launch {
            val delayMillis = firstEntry.timeoutMillis - System.currentTimeMillis()
            // A timeout already in the past removes the entry at once.
            if (delayMillis > 0) {
                delay(delayMillis)
            }

            cacheQueue.remove(firstEntry)
            cacheJob = null
            earliestAd = null
        }
    }

    override fun startAutoFill() {
        if (autoFilling) return
        autoFilling = true
        fillAttempts = 0
        autoFillJob = scope.launch {
            while (true) {
                cacheQueue.removeAll { it.isExpired() }
                if (!fillPool()) break

                // Refill check runs once per minute until fillPool refuses.
                delay(TimeUnit.MINUTES.toMillis(1))
            }
        }
    }

    override fun releaseAds() {
        autoFilling = false
        if (autoFillJob != null) autoFillJob?.cancel()
    }

    override suspend fun fetch(): Result<Ad> {
        // Runs on the Main dispatcher, the same thread the fill and expiry coroutines use for
        // cacheQueue.
        return withContext(scope.coroutineContext) {
            // Hand out the cached ad that times out first
            val ad = cacheQueue.poll()
            if (ad != null) Result.success(ad) else Result.failure(NoSuchElementException())
        }
    }

    override fun setLoadFailed(value: Any?, adUnitId: String) {
        synchronized(this) {
            adCache[adUnitId] = value
        }
    }
}
