/*
 * Routes a parameter map to one of three reporting calls, picked by an integer set at
 * construction, and casts the stored values back to what each call expects.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.Ad
import kotlin.jvm.internal.Ref

// Map callback shared by the fetch results (kinds 0 and 1) and the load timing (kind 2)
internal class FetchMapLambda : (Map<*, *>) -> Any? {
    val kind: Int
    val first: Any?
    val second: Any?
    val startTime: Long

    /**
     * Kind 2 keeps the timer in first and the ad in second.
     */
    constructor(adSource: Ad, timer: Ref.LongRef, startTime: Long) {
        kind = 2
        second = adSource
        first = timer
        this.startTime = startTime
    }

    constructor(loader: SwiftAdsLoader, target: Any?, startTime: Long, kind: Int) {
        this.kind = kind
        first = loader
        second = target
        this.startTime = startTime
    }

    override fun invoke(params: Map<*, *>): Any? {
        // Any kind other than 0 or 1 takes the timing branch.
        return when (kind) {
            0 -> reportAdFetch(first as SwiftAdsLoader, second as Ad, startTime, params)
            1 -> reportLoadResult(first as SwiftAdsLoader, second, startTime, params)
            else -> LoadInternalMetrics.putSuccessMetrics(second as Ad, first as Ref.LongRef, startTime, params)
        }
    }
}
