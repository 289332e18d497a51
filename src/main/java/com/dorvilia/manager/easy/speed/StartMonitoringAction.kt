/*
 * Samples this app's transmitted byte count from TrafficStats in an endless loop, passes the MB/s
 * since the previous sample to callback and sleeps intervalMillis between samples; it ends only
 * when the calling coroutine is cancelled.
 */
package com.dorvilia.manager.easy.speed

import android.content.Context
import android.net.TrafficStats
import kotlinx.coroutines.delay

class StartMonitoringAction(
    private val viewModel: SpeedViewModel,
    private val context: Context,
    private val callback: (Float) -> Unit,
    private val intervalMillis: Long
) {

    suspend operator fun invoke() {
        viewModel.elapsedMillis = System.currentTimeMillis()

        while (true) {
            val currentTxBytes = TrafficStats.getUidTxBytes(context.applicationInfo.uid)

            val currentTime = System.currentTimeMillis() - viewModel.elapsedMillis
            // viewModel.lastUpdateMillis holds the previous transmitted byte total, set below, so
            // this is the number of bytes sent since the last sample.
            val diffTxBytes = currentTxBytes - viewModel.lastUpdateMillis

            val speedMbps = if (currentTime <= 0) 0f else {
                (diffTxBytes * 1000 / currentTime / (1024.0 * 1024.0)).toFloat()
            }
            callback.invoke(speedMbps)
            viewModel.lastUpdateMillis = currentTxBytes
            viewModel.elapsedMillis = System.currentTimeMillis()
            delay(intervalMillis)
        }
    }
}
