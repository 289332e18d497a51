/*
 * Runs a deferred action chosen by an integer code on two untyped captured arguments. Only code 19
 * does anything: given an Application and a SummonAppConfig, it trims the app's active
 * notifications down to a configured maximum.
 */
package app.task

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.service.notification.StatusBarNotification

import app.image.SwitchComparator

import com.dorvilia.manager.easy.summon.SummonAppConfig

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on the two captured arguments [first] and [second].
 */
class DelegatingRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    override fun run() {

        // Any kind other than 19 makes run a no-op.
        when (kind) {
            19 -> {
                // Cancels sorted active notifications beyond the configured limit, except id 10101.
                val app = first as Application
                val settings = second as SummonAppConfig
                // Exceptions from the service calls are swallowed and end the trim silently, but
                // the casts above sit outside this guard.
                try {
                    val nm =
                        app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    val active = nm.activeNotifications

                    val list = mutableListOf<StatusBarNotification>()

                    for (sbn in active) {
                        if (sbn.id != 10101) list.add(sbn)
                    }

                    val sorted = list.sortedWith(SwitchComparator(9))
                    val max = settings.maxSnoCount

                    if (sorted.size > max) {
                        // The earliest entries in comparator order are cancelled, so 7 kept
                        // notifications with a max of 5 cancel indices 0 and 1.
                        val toDismiss = sorted.subList(0, sorted.size - max)
                        for (sbn in toDismiss) {
                            nm.cancel(sbn.id)
                        }
                    }

                } catch (_: Exception) {
                }
            }

        }
    }
}
