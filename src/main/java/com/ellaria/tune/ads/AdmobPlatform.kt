/*
 * Serializable Platform record whose name defaults to admob when absent from input.
 */
package com.ellaria.tune.ads

import kotlinx.serialization.Serializable

@Serializable
data class AdmobPlatform(
    override val name: String = "admob",
    override val appId: String = "",
) : Platform, Mappable
