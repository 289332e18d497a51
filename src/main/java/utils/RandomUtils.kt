package utils

// The battery meter's spacer weights: a floor and a cap
object RandomUtils {
    fun weight(min: Float, value: Float): Float = maxOf(min, value)

    fun scale(max: Float, value: Float): Float = minOf(max, value)
}
