/*
 * Holds one ad page's serializable configuration. Because of @Required, pageName, timeOutMs
 * (default 20 * 1_000 = 20000), preloadFillCount and preloadConcurrency must appear in the input
 * even though they have defaults.
 */
package com.ellaria.tune.ads

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class AdsPage(
    @Required val pageName: String = "splash_standalone",
    val style: AdStyle,
    @Required val timeOutMs: Long = 20 * 1_000,
    val ttl: Long,
    @Required val preloadFillCount: Int = 0,
    @Required val preloadConcurrency: Int = 0,
    val admobUnits: List<AdmobUnit>,
    val maxUnits: List<MaxUnit>
)
