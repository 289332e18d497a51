/*
 * Pauses 1300 ms, then requests permission if isAllSelected is 0L, otherwise clears isBusy and
 * tracks the clean.
 */
package com.dorvilia.manager.easy.garbage

import android.app.Activity
import kotlinx.coroutines.delay

internal suspend fun GcBaseViewModel.resumeTaskDelayed(context: Activity) {
    // delay is cancellable, so cancelling the caller's coroutine here skips both branches.
    delay(1300)
    if (isAllSelected.value == 0L) {
        launchPermissionRequest(context)
    } else {
        isBusy.value = false
        trackCleanEvent()
    }
}
