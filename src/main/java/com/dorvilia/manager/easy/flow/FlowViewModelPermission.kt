/*
 * Runs a traffic scan with the scanning flag set, keeping it visible for at least two seconds
 * before marking it finished.
 */
package com.dorvilia.manager.easy.flow

import android.app.usage.NetworkStatsManager
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend inline fun FlowViewModel.loadUsageData(context: Context) {
    isScanning.value = true

    val startTime = System.currentTimeMillis()
    val manager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
    withContext(Dispatchers.Main) {
        loadFlowData(context, manager)
    }
    // Pads the scan to two seconds: a 500 ms load waits 1500 ms, and a negative value returns at
    // once.
    delay(2000 - (System.currentTimeMillis() - startTime))
    isScanFinished.value = true
    isScanning.value = false
}
