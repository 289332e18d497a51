/*
 * After a one-second pause, ends the deleting phase and shows the empty state.
 */
package com.dorvilia.manager.easy.garbage.notification

import kotlinx.coroutines.delay

suspend fun NotificationViewModel.resumeTaskCoroutine() {
    delay(1000L)
    isDeleting.value = false
    isEmptyState.value = true
}
