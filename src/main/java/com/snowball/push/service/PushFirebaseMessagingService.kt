package com.snowball.push.service

import android.app.PendingIntent
import app.push.token.PushServiceHelper
import app.push.token.PushTokenManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dorvilia.manager.easy.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives FCM: a new token goes to PushTokenManager, a message with a notification is shown on
 * the "push" channel and its tap opens the app.
 */
class PushFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        PushTokenManager.getInstance(this).reportToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification ?: return
        val context = PushServiceHelper.getInstance(this).appContext
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        val contentIntent = PendingIntent.getActivity(
            context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, "push")
            .setSmallIcon(R.drawable.s3)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
        manager.notify(message.messageId.hashCode(), builder.build())
    }
}
