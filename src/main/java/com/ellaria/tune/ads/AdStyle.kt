/*
 * Enumerates three ad presentation styles; each serializes as the lowercase name in its
 * SerialName.
 */
package com.ellaria.tune.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AdStyle {
    @SerialName("activity")
    ACTIVITY,
    @SerialName("view")
    VIEW,
    @SerialName("fragment")
    FRAGMENT
}
