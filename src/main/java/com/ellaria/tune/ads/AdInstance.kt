/*
 * Contract for an ad source: prepare, request an Ad as a suspending Result, release, report
 * errors.
 */
package com.ellaria.tune.ads

interface AdInstance {
    fun prepareAds()
    fun releaseAds()
    suspend fun requestAds(): Result<Ad>
    fun handleError(ad: Any?, reason: String)
}
