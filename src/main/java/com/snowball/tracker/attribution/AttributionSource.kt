package com.snowball.tracker.attribution

// Where an attribution came from, as reported with it
enum class AttributionSource {
    Adjust;

    fun getName(): String = name
}
