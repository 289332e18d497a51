/*
 * Suspends for 500 ms without blocking the thread, then starts guideIntent from activity.
 */
package com.dorvilia.manager.easy.notification

import android.content.Intent
import androidx.activity.ComponentActivity
import kotlinx.coroutines.delay

suspend fun startAppSettingsDelay(
    activity: ComponentActivity,
    guideIntent: Intent
) {
    delay(500)
    activity.startActivity(guideIntent)
}
