package common

/** A fixed count limit (AnalyticsManager.retryThreshold). */
class IntThreshold(val value: Int)
