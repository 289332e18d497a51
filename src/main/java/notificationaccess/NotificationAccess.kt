package notificationaccess

import android.content.Context
import androidx.core.app.NotificationManagerCompat

// Whether the user has given this app notification-listener access
fun isNtfServiceEnabled(context: Context): Boolean =
    NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
