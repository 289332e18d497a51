package com.ellaria.tune.analytic

/** The queries on the ad events table (AnalyticsDatabase_Impl runs them). */
interface ActivityCallback {
    fun insert(event: EventInfo)
    fun countEvents(adUnitId: String, eventTypes: List<String>, windowStart: Long, windowEnd: Long): Int
    fun countEventsWithThreshold(eventTypes: List<String>, adUnitId: String, windowStart: Long, windowEnd: Long, threshold: Int): Int
}
