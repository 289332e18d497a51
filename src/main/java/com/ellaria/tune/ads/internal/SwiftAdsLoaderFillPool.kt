package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.LoadedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal fun AdPool.fillPool(
    runScope: CoroutineScope,
    awaitAndEnqueue: suspend CoroutineScope.(Deferred<Result<LoadedAd>>, AdPool) -> Unit
) {
    var createdThisRun = 0
    // Keep starting loads while below the minimum cache size and under the maximum number of pending loads
    while (minCacheSize > cacheQueue.size + pool.size && maxCacheSize > pool.size) {
        val deferred: Deferred<Result<LoadedAd>>
        deferred = scope.async { loadInternal() } // kick off load

        pool.add(deferred)

        // The await runs on runScope, so fillPool returns without waiting for any load to finish.
        runScope.launch {
            awaitAndEnqueue(deferred, this@fillPool)
        }
        createdThisRun++
    }
}
