/*
 * Serializable Platform record whose name defaults to max; appId has a default too.
 */
package com.ellaria.tune.ads

import kotlinx.serialization.Serializable

@Serializable
data class MaxPlatform(
    override val name: String = "max",
    override val appId : String = ""
) : Platform, Mappable
