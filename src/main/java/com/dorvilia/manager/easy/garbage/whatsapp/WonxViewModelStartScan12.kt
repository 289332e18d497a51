package com.dorvilia.manager.easy.garbage.whatsapp

import android.app.Activity
import kotlinx.coroutines.delay

suspend fun WonxViewModel.showResultsAfterDelay(context: Activity) {
    this.isTypeLoading.value = true
    delay(2000L)
    // A cancel or playSound set during the two-second wait skips startFullScan.
    if (!this.isCancelled.value && !this.playSound.value) {
        this.startFullScan(context)
    }
}
