/*
 * Refreshes the EasyKeepService's notification when the post-notification app op changes while
 * notifications are enabled; any other op change is ignored.
 */
package keepalive

import android.app.AppOpsManager
import android.text.TextUtils
import com.dorvilia.manager.easy.notification.EasyKeepService

class NotificationPermissionListener(
    val service: EasyKeepService
) : AppOpsManager.OnOpChangedListener {
    override fun onOpChanged(op: String?, packageName: String?) {
        if (TextUtils.equals(op, "android:post_notification") && service.notificationManager.areNotificationsEnabled()) {
            service.refreshNotification()
        }
    }
}
