/*
 * Runnable that posts one notification through the service's NotificationManager, so the post can
 * be handed to a thread or handler.
 */
package keepalive

import android.app.Notification
import com.dorvilia.manager.easy.notification.EasyKeepService

class NotificationPoster(
    val service: EasyKeepService,
    val notification: Notification,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                try {
                    // Every mode posts under id 10101, so each post replaces the notification
                    // already shown with that id. A failing notify is printed, not rethrown.
                    service.notificationManager.notify(10101, notification)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    service.notificationManager.notify(10101, notification)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
