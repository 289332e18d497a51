/*
 * Implements AdInstance so that every requestAds call returns a failed Result holding
 * AdsError("page not found"). Preparing, error handling and releasing do nothing.
 */
package com.ellaria.tune.ads

class NotFoundAdsLoader : AdInstance {

    override fun prepareAds() {
        /* no-op */
    }

    override suspend fun requestAds(): Result<Ad> {
        return Result.failure(AdsError("page not found"))
    }

    override fun handleError(error: Any?, message: String) {
        /* no-op */
    }

    override fun releaseAds() {
        /* no-op */
    }

}
