/*
 * Awaits one background load and, only if its deferred is still in the pool, moves a successful ad
 * into the cache; failures while autoFilling increment fillAttempts.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.Ad
import kotlinx.coroutines.Deferred

internal class PoolFillTask(
    private val owner: AdPool,
    private val deferred: Deferred<Result<Ad>>,
) {
    suspend fun run() {
        val result = deferred.await()
        if (result.isFailure && owner.autoFilling) owner.fillAttempts++
        if (owner.pool.remove(deferred)) {
            result.getOrNull()?.let { owner.enqueueCache(it) }
        }
    }
}
