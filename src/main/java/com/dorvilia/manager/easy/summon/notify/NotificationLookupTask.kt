/*
 * A Runnable that looks up notifyId among the app's active notifications before it sends key and
 * extra to the analytics tracker; it keeps no state beyond its constructor values.
 */
package com.dorvilia.manager.easy.summon.notify

import app.analytics.AnalyticsTracker
import android.app.NotificationManager
import android.content.Context
import java.util.LinkedHashMap

// Reports the event while the notification is still shown; any failure is reported as well.
class NotificationLookupTask(
    val owner: SummonNotifyManager,
    val notifyId: Int,
    val key: String,
    val extra: LinkedHashMap<String, Any>
) : Runnable {
    override fun run() {
        val nm = try {
            owner.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        } catch (_: Exception) {
            AnalyticsTracker.getInstance().track(key, extra)
            return
        }

        val active = try {
            val arr = nm.activeNotifications
            // The match is by id alone, so a notification posted under a tag with the same id also
            // counts as shown.
            arr.any { it.id == notifyId }
        } catch (_: Exception) {
            // If the lookup throws, the notification is taken as shown, so the event is still
            // tracked.
            true
        }

        if (active) {
            AnalyticsTracker.getInstance().track(key, extra)
        }
    }
}
