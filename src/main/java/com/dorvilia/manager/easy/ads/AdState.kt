/*
 * Holds the result of one ad load as Compose state. The first call to onAdLoaded or onLoadFailed
 * sets ad, error and completed, and every later call returns early. The four flags each wrap an
 * AdStateCalc over this object in derivedStateOf.
 */
package com.dorvilia.manager.easy.ads

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.ellaria.tune.ads.ViewAdsInterface

class AdState : AdStateHolder {
    override val value get() = ad.value
    var finished: Boolean = false

    val ad = mutableStateOf<ViewAdsInterface?>(null)
    val error = mutableStateOf<Throwable?>(null)
    val completed = mutableStateOf(false)
    val isLoading by derivedStateOf(AdStateCalc(this, 0)::invoke)
    val isLoaded by derivedStateOf(AdStateCalc(this, 2)::invoke)
    val isFailed by derivedStateOf(AdStateCalc(this, 1)::invoke)

    val isBlacklisted by derivedStateOf(AdStateCalc(this, 3)::invoke)

    @Synchronized
    fun onAdLoaded(loadedAd: ViewAdsInterface?) {
        // The completed guard makes the first result final. A null loadedAd is stored as the
        // shared emptyAd, so isLoaded and isFailed both read false.
        if (completed.value) return
        ad.value = loadedAd ?: emptyAd
        finished = true
        completed.value = true
    }

    @Synchronized
    fun onLoadFailed(e: Exception?) {
        if (completed.value) return
        // If e is null, error stays null, so isFailed stays false even though ad becomes emptyAd.
        error.value = e
        finished = true
        completed.value = true
        ad.value = emptyAd
    }

    companion object{
        val emptyAd = EmptyAd()
    }
}
