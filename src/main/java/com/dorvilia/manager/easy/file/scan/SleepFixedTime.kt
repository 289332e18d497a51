package com.dorvilia.manager.easy.file.scan

import kotlinx.coroutines.delay

/**
 * Runs action once at least 2000 ms have passed since lastScanTime; e.g. 500 ms elapsed gives a
 * 1500 ms delay.
 */
suspend fun FileScanViewModel.sleepFixedTime(action: () -> Unit) {
    val currentTimeMillis = System.currentTimeMillis()
    val timeLeft = currentTimeMillis - lastScanTime
    // Wait until at least 2 seconds have passed since lastScanTime
    if (timeLeft <= 2000) {
        delay(2000 - timeLeft)
    }
    action.invoke()
}
