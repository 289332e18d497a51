/*
 * Fills an event map passed to invoke: kinds 0 to 3 copy the AbstractAds extra info into it, while
 * any other kind has the loader's fillFlowEvent fill it.
 */
package com.ellaria.tune.ads.internal

// Merged flowEvent callbacks; kind selects which body runs.
class FlowEventFunction(val source:Any, val kind: Int): AdsFunctions.AdsFunction {
    override fun invoke(p1: Any): Any {
        // Kinds 0 through 3 share one body; source must be an AbstractAds there and an AdPool
        // otherwise, or the cast throws.
        when(kind) {
            0 -> {
                (p1 as MutableMap<String, Any?>).putAll((source as AbstractAds).getExtraInfo())
                return Unit
            }
            1 -> {
                (p1 as MutableMap<String, Any?>).putAll((source as AbstractAds).getExtraInfo())
                return Unit
            }
            
            2 -> {
                (p1 as MutableMap<String, Any?>).putAll((source as AbstractAds).getExtraInfo())
                return Unit
            }

            3 -> {
                (p1 as MutableMap<String, Any?>).putAll((source as AbstractAds).getExtraInfo())
                return Unit
            }
            
            else -> {
                return p1.let { `SwiftAdsLoader$loadInternal$1`.fillFlowEvent(source as AdPool , it as MutableMap<String, Any?>) }
            }
        }
    }
    
}
