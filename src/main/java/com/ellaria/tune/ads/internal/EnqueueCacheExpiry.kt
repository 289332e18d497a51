package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.Ad
import kotlinx.coroutines.delay

/**
 * One scheduled expiry for an ad sitting in the cache queue. Sleeps until the
 * ad's timeout passes, then evicts it and refills the pool if it was still queued.
 */
internal class EnqueueCacheExpiry(
    private val ad: Ad,
    private val owner: AdPool,
) {
    suspend fun run() {
        val waitFor = ad.getTimeoutMillis() - System.currentTimeMillis()
        // Past timeouts give a zero or negative wait, and delay then returns at once.
        delay(waitFor)
        if (owner.cacheQueue.remove(ad)) {
            owner.fillPool()
        }
    }
}
