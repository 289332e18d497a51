/*
 * Dispatches one callback to a SwiftAdsLoader helper chosen by kind, casting the stored argument
 * and the invocation parameter to the types that helper needs.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.Ad
import com.ellaria.tune.ads.AdComponent
import kotlin.jvm.internal.Ref.LongRef

// Merged loader callbacks; kind selects which body runs.
class AdsLoaderFunction(val loader: AdPool, val argument:Any, val kind: Int): AdsFunctions.AdsFunction {
    override fun invoke(p1: Any): Any {
        // Kind 0 reports cached status; any other kind, not only 1, runs loadInternal.
        when(kind) {
            0 -> {
                return p1.let { `SwiftAdsLoader$fetch$2`.reportCachedStatus(loader, argument as Ad, it as MutableMap<String, Any?>) }
            }
            
            else -> {
                return p1.let { `SwiftAdsLoader$loadInternal$1`.loadInternal(loader, argument as LongRef, it as AdComponent) }
            }
        }
    }
}
