package com.dorvilia.manager.easy.notification

import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.dorvilia.manager.easy.util.SpeedWatch
import keepalive.NotificationPermissionListener
import keepalive.NotificationPoster

/**
 * The keep-alive foreground service: holds the toolbar notification 10101, refreshes it with the
 * network speed and again once notifications get enabled.
 */
class EasyKeepService : Service() {
    lateinit var notificationManager: NotificationManager
    private var opsListener: NotificationPermissionListener? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notification = NotificationHelper.buildNotification(this)
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(10101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(10101, notification)
        }
        SpeedWatch.startWatch(KeepServiceCallback(this))
        val listener = NotificationPermissionListener(this)
        opsListener = listener
        (getSystemService(APP_OPS_SERVICE) as AppOpsManager)
            .startWatchingMode("android:post_notification", packageName, listener)
    }

    fun refreshNotification() {
        Handler(Looper.getMainLooper()).post(NotificationPoster(this, NotificationHelper.buildNotification(this), 0))
    }

    override fun onDestroy() {
        opsListener?.let { (getSystemService(APP_OPS_SERVICE) as AppOpsManager).stopWatchingMode(it) }
        opsListener = null
        SpeedWatch.watchJob?.cancel()
        SpeedWatch.watchJob = null
        instance = null
        super.onDestroy()
    }

    companion object {
        @JvmField
        var instance: EasyKeepService? = null
    }
}
