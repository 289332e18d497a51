/*
 * After a resume, swaps the loading flag for the deleting flag, waits two seconds, then reads the
 * notification list once to choose between the completion screen and the empty state.
 */
package com.dorvilia.manager.easy.garbage.notification

import androidx.activity.ComponentActivity
import com.dorvilia.manager.easy.util.FunctionEnum
import kotlinx.coroutines.delay

suspend fun NotificationViewModel.onActivityResumeCoroutine(activity: ComponentActivity) {
    delay(50L)
    isLoading.value = false
    isDeleting.value = true
    delay(2000L)
    if (notificationItems.value.isEmpty()) {
        // Check if activity is still valid before showing report dialog
        if (activity.isDestroyed) {
            isDeleting.value = false
            isEmptyState.value = true
            return
        }

        com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity.start(
            activity,
            FunctionEnum.REMOVE_NOTIFICATION_MSG,
            activity.getString(com.dorvilia.manager.easy.R.string.bj),
            activity.getString(com.dorvilia.manager.easy.R.string.tc),
            false,
            recallHandled,
            scanPending
        )
        // Finishing after the start call leaves the completion screen in place of this one.
        activity.finish()
    } else {
        isDeleting.value = false
        isEmptyState.value = true
    }
}
