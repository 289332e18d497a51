/*
 * Picks one of three availability checks on an ad, chosen by the index given at construction.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdTimingState

class AdsDispatcher(private val index: Int) : ComposeCallbacks.OneArgFunction {
    override fun invoke(arg: Any?): Any {
        // A value that is not an AdTimingState throws ClassCastException here.
        val ads = arg as AdTimingState
        return when (this.index) {
            0 -> {
                val result = SwiftAdsLoaderFetch2.checkAdAvailable(ads)
                result
            }

            1 -> {
                val result = SwiftAdsLoaderStartAutoFill1.isAdValid(ads)
                result
            }

            else -> {
                val isEnabled = ads.isEnabled()
                isEnabled
            }
        }
    }
}
