/*
 * Starts a notification scan only when stateFlow holds true. Without that, the scan opens the
 * system notification-listener settings and queues a follow-up screen 200 ms later. With it, the
 * scan tracks an event and waits two seconds; an empty list then sends the user to the completion
 * screen, and a non-empty list shows the results. The usage count rises once on either scan
 * outcome.
 */
package com.dorvilia.manager.easy.garbage.notification

import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.foreground.ForegroundTracker
import com.dorvilia.manager.easy.main.me.FunctionUsageStore
import com.dorvilia.manager.easy.util.FunctionEnum
import constants.AnalyticsKeys
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun NotificationViewModel.startScanCoroutine(activity: ComponentActivity) {
    if (!stateFlow.value.value) {
        // Notification access not granted yet: open the system settings
        ForegroundTracker.markForeground()
        activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        // This is launched in viewModelScope and not awaited, so the function returns at once
        // while the delayed start continues.
        viewModelScope.launch {
            openNotificationSettingCoroutine(activity)
        }
    } else {
        isLoading.value = false
        isDeleting.value = true

        AnalyticsTracker.getInstance().track(
            StringConstants.scanEvent,
            mapOf<String, Any>(
                AnalyticsKeys.configPush to com.dorvilia.manager.easy.dialog.getFunctionLabel(FunctionEnum.REMOVE_NOTIFICATION_MSG),
                AnalyticsKeys.fromRecall to scanPending,
                AnalyticsKeys.usedPushNotification to recallHandled
            )
        )

        delay(2000L)
        // If the activity is destroyed, an empty list falls through to the normal result handling
        // below.
        if (notificationItems.value.isEmpty()) {
            // Check if activity is still valid before showing report dialog
            if (!activity.isDestroyed) {
                com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity.start(
                    activity,
                    FunctionEnum.REMOVE_NOTIFICATION_MSG,
                    activity.getString(com.dorvilia.manager.easy.R.string.bj),
                    activity.getString(com.dorvilia.manager.easy.R.string.tc),
                    false,
                    recallHandled,
                    scanPending
                )
                activity.finish()
                FunctionUsageStore.incrementUsageCount(FunctionEnum.REMOVE_NOTIFICATION_MSG)
                // Returning here skips the increment below, so one scan is counted once.
                return
            }
        }
        // With select-all on, the deleting flag stays true and scanDone is left unchanged.
        if (!isSelectAll.value) {
            isDeleting.value = false
            scanDone.value = true
        }
        FunctionUsageStore.incrementUsageCount(FunctionEnum.REMOVE_NOTIFICATION_MSG)
    }
}
