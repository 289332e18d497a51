/*
 * Waits 200 ms, then starts EasyNtfabcActivity in a new task; startScanCoroutine launches this
 * right after opening the notification-access settings.
 */
package com.dorvilia.manager.easy.garbage.notification

import android.content.Intent
import androidx.activity.ComponentActivity
import kotlinx.coroutines.delay

suspend fun NotificationViewModel.openNotificationSettingCoroutine(activity: ComponentActivity) {
    delay(200L)
    val intent = Intent(activity, EasyNtfabcActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    activity.startActivity(intent)
}
