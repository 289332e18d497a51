/*
 * Accumulates transferred bytes and, through recordProgress, invokes the callback with the speed
 * of the bytes since the previous report, at most once per reportInterval ms.
 */
package com.dorvilia.manager.easy.speed

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Helper class to track progress and throttle callbacks.
 */
class SpeedTracker(
   val reportInterval: Long,
  val timeLimit: Long ,
    val callback: ((Float) -> Unit)?
) {
     var totalBytes: Long = 0
     var lastReportBytes: Long = 0
     val startTime: Long = System.currentTimeMillis()
     var lastReportTime: Long = startTime
     /**
      * Locale.US fixes the decimal point so the formatted text parses back with toFloat, and "0.#"
      * keeps at most one decimal.
      */
     val formatter: DecimalFormat = DecimalFormat("0.#", DecimalFormatSymbols(Locale.US))

    fun recordProgress(bytesRead: Int, currentTime: Long) {
        totalBytes += bytesRead
        val totalReadLocal = totalBytes
        val timeElapsedLocal = currentTime - lastReportTime

        // Example: with reportInterval 500, 1,048,576 bytes arriving 600 ms after the last report
        // give 1 * 8000 / 600 = 13.3, and the baseline then moves to this moment.
        if (timeElapsedLocal >= reportInterval) {
            val bytesReadLocal = totalReadLocal - lastReportBytes
            lastReportTime = currentTime
            lastReportBytes = totalReadLocal

            callback?.invoke(calculateSpeed(bytesReadLocal, timeElapsedLocal, formatter))
        }
    }

    companion object {

        fun calculateSpeed(
            totalReads: Long,
            timeElapsed: Long,
            formatter: DecimalFormat
        ): Float {
            // Megabytes per millisecond, scaled to megabits per second
            val speedMbps = totalReads / (1024f * 1024f) * 1000f * 8
            val correctedSpeed = speedMbps / (timeElapsed)
            return formatter.format(correctedSpeed).toFloat()
        }
    }

}
