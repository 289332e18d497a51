package query

// A span of time in epoch milliseconds, as the usage queries take it
data class TimeRange(val start: Long, val end: Long)
