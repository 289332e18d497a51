/*
 * Lists collapsible positions, which are serialized as "none", "top" and "bottom" rather than as
 * the constant names.
 */
package com.ellaria.tune.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CollapsibleType {
    @SerialName("none")
    NONE,
    @SerialName("top")
    TOP,
    @SerialName("bottom")
    BOTTOM
}
