/*
 * Holds a process-wide reference to this notification listener while the system keeps it
 * connected, so other code can reach the live listener through the companion field and must
 * null-check it.
 */
package com.dorvilia.manager.easy.garbage.notification.service

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

class EasyNtfService : NotificationListenerService() {

    override fun onListenerConnected() {
        super.onListenerConnected()
        // Only the first connection is recorded: if a reference is already held, the newer
        // connected object is not stored.
        if (instance == null) instance = this
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        // Cleared whenever any listener disconnects.
        instance = null
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        sbn.packageName
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        sbn.packageName
    }

    companion object {
        // Currently connected listener, or null while disconnected
        @JvmField
        var instance: EasyNtfService? = null
    }
}
