/*
 * Serializable max ad unit, adding custom-native and auto-refresh flags that are both off unless
 * set.
 */
package com.ellaria.tune.ads

import kotlinx.serialization.Serializable

@Serializable
data class MaxUnit(
    override val adUnitId: String,
    override val type: String,
    override val platform: String = "max",
    val enableCustomNative: Boolean = false,
    val enableAutoRefresh: Boolean = false
) : AdUnit, Mappable
