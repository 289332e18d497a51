/*
 * Waits two seconds, then asks for permission unless back was pressed or a dialog shows.
 */
package com.dorvilia.manager.easy.garbage.whatsapp

import android.app.Activity
import kotlinx.coroutines.delay

suspend fun WonxViewModel.showResultsAfterDelay(context: Activity) {
    delay(2000L)
    if (!this.backPressed.value && !this.showDialog.value) {
        this.launchPermissionRequest(context)
    }
}
