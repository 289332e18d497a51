package com.dorvilia.manager.easy.util

import android.net.TrafficStats

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.startWatchLoop(onSpeedChange: ((Long, Long) -> Unit)) {
    while (isActive) {
        try {

            // Waiting first means each sample spans a full interval since the baseline in
            // SpeedWatch was taken.
            delay(SpeedWatch.intervalMillis)

            val curRxBytes = TrafficStats.getTotalRxBytes()
            val curTxBytes = TrafficStats.getTotalTxBytes()

            // Bytes per second over the last interval
            val newDownload =
                (curRxBytes - SpeedWatch.rxBytes) * 1000L / (SpeedWatch.intervalMillis)
            // E.g. 1,500,000 more bytes over 3000 ms gives 500,000 bytes per second.
            val newUpload = (curTxBytes - SpeedWatch.txBytes) * 1000L / (SpeedWatch.intervalMillis)

            // These become the baseline for the next interval.
            SpeedWatch.rxBytes = curRxBytes
            SpeedWatch.txBytes = curTxBytes

            // The callback and stored speeds are only touched on the main thread.
            withContext(Dispatchers.Main) {
                SpeedWatch.rxSpeed = newDownload
                SpeedWatch.txSpeed = newUpload
                onSpeedChange(newDownload, newUpload)
            }
        } catch (e: Exception) {
            // A cancelled delay also lands here, after which isActive ends the loop.
            e.printStackTrace()
        }
    }
}
