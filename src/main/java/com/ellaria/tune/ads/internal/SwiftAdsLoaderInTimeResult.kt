/*
 * Lets a caller suspend on an already started ad load and get its Result by invoking the object.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdComponent
import kotlinx.coroutines.Deferred

internal class SwiftAdsLoaderInTimeResult(private val loadAction: Deferred<Result<AdComponent>>) {
    @Suppress("NOTHING_TO_INLINE")
    suspend operator fun invoke(): Result<AdComponent> = loadAction.await()
}
