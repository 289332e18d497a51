/*
 * Carries an event name, its properties and an optional Ad. toString prints only that ad's
 * placementId, or null when there is no ad.
 */
package com.ellaria.tune.ads

data class SwiftAdsEvent(
    val event: String,
    val properties: Map<String, Any>,
    val swiftAds: Ad?
) {
    override fun toString(): String {
        val requestNativeAd = swiftAds?.placementId
        return "SwiftAdsEvent(event='$event', properties='$properties', swiftAds='$requestNativeAd'"
    }
}
