package com.ellaria.tune.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ads policy (serial name com.ellaria.tune.ads.AdsConfig): the platforms and a page per scene group.
 */
@Serializable
@SerialName("com.ellaria.tune.ads.AdsConfig")
data class SimilarViewModel(
    val version: Long,
    @SerialName("admobPlatform") val admob: AdmobPlatform,
    @SerialName("maxPlatform") val max: MaxPlatform,
    @SerialName("adsPages") val pages: List<AdsPage>
)

/** The built-in policy until remote config brings one: no pages, so no ads. */
val DefaultAdsConfig = SimilarViewModel(0, AdmobPlatform(), MaxPlatform(), emptyList())
