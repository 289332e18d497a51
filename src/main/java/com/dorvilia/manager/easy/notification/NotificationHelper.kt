/*
 * Builds and shows the ongoing, silent notification for the keep-alive service, and starts,
 * refreshes or stops EasyKeepService. buildNotification fills a custom RemoteViews layout: four
 * buttons each carry a PendingIntent from createPendingIntent into EasyRouteActivity, and one line
 * shows the larger of the current receive and send speeds from SpeedWatch. showNotification and
 * updateKeepService pass the same two gates first: a remote config flag, then a stored preference
 * whose default comes from a second remote config flag. showNotification posts the notification
 * directly under a fixed ID. updateKeepService either asks the running foreground service to
 * refresh or starts it through ServiceStarter.
 */
package com.dorvilia.manager.easy.notification

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Build
import android.text.format.Formatter
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.AppLockViewModel as AdSlots
import com.dorvilia.manager.easy.config.RemoteConfigKeys
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.garbage.notification.ValueSupplier
import com.dorvilia.manager.easy.route.EasyRouteActivity
import com.dorvilia.manager.easy.util.FunctionEnum
import com.dorvilia.manager.easy.util.SpeedWatch
import com.dorvilia.manager.easy.util.StringConstants
import keepalive.ServiceStarter

object NotificationHelper {

    // 延迟初始化 sharedPreferences
    val preferencesLazy = lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        initializer = ValueSupplier(9)
    )

    /**
     * 停止保活服务
     */
    fun stopKeepService() {
        // Uses the application context, so the service can be stopped without an Activity;
        // stopping a service that isn't running does nothing.
        val intent = Intent(App.instance, EasyKeepService::class.java)
        ContextWrapper(App.instance).stopService(intent)
    }

    /**
     * Builds the click target for one notification button. EasyRouteActivity receives the source
     * slot, the enum and a click type string; for example, GC gives "junkclean", and any constant
     * not listed below falls back to "gc".
     */
    fun createPendingIntent(
        context: Context,
        fe: FunctionEnum
    ): PendingIntent {
        val intent = Intent(context, EasyRouteActivity::class.java).apply {
            putExtra("key_source", AdSlots.adSlot13b.value as String)
            putExtra("key_function_type", fe)
        }

        val clickType = when (fe) {
            FunctionEnum.GC -> "junkclean"
            FunctionEnum.DEVICE_INFO -> "device_info"
            FunctionEnum.TOOL_BOX -> {
                // Only the toolbox button also asks the route activity for tab index 1.
                intent.putExtra("tab_index", 1)
                "toolbox"
            }
            FunctionEnum.USE_STATE_NETWORK -> "cellulardata"
            else -> "gc"
        }

        intent.putExtra("keep_notify_bar_click_type", clickType)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val flags = when {
            // Android 12 and later require each PendingIntent to declare its mutability, so
            // FLAG_IMMUTABLE is added there.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else -> PendingIntent.FLAG_UPDATE_CURRENT
        }

        // The four intents differ only in their extras, which PendingIntent matching ignores. The
        // request code taken from the enum's hashCode keeps them apart; otherwise
        // FLAG_UPDATE_CURRENT would make every button carry the last extras written.
        return PendingIntent.getActivity(context, fe.hashCode(), intent, flags)
    }

    fun isKeepServiceRunning(app: App): Boolean {
        val manager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // On Android 8 and later this list holds only the caller's own services. A match counts
        // only if EasyKeepService runs in the foreground, so a started but non-foreground instance
        // yields false.
        val runningServices = manager.getRunningServices(Integer.MAX_VALUE)
        if (runningServices.isNotEmpty()) {
            for (info in runningServices) {
                if (info.service.className == EasyKeepService::class.java.name && info.foreground) {
                    return true
                }
            }
        }
        return false
    }

    fun buildNotification(cxt: Context): Notification {
        val mNotifyMgr = NotificationManagerCompat.from(cxt)
        // This channel ID has to match the NotificationChannel created further down, or the
        // notification won't appear on API 26+.
        val builder = NotificationCompat.Builder(
            cxt,
            "com.dorvilia.manager.easy.notify_"
        )
        builder.setAutoCancel(false)
        builder.setOngoing(true)
        builder.setContentTitle(cxt.resources.getString(R.string.cg))
        builder.setOnlyAlertOnce(true)
        builder.setVibrate(null)
        builder.setGroup("keep_notify")
        builder.setSmallIcon(R.drawable.s3)
        builder.setLargeIcon(BitmapFactory.decodeResource(cxt.resources, R.drawable.s3))

        // notification layout
        val view = RemoteViews(cxt.packageName, R.layout.d6).apply {
            setOnClickPendingIntent(R.id.it, createPendingIntent(cxt, FunctionEnum.GC))
            setOnClickPendingIntent(R.id.ir, createPendingIntent(cxt, FunctionEnum.DEVICE_INFO))
            setOnClickPendingIntent(R.id.ix, createPendingIntent(cxt, FunctionEnum.TOOL_BOX))
            setOnClickPendingIntent(
                R.id.`is`,
                createPendingIntent(cxt, FunctionEnum.USE_STATE_NETWORK)
            )
        }

        // Shows whichever of the receive and send speeds is larger, each with its own icon; a tie
        // goes to send. For example, rx 2048 and tx 512 picks icon ny and puts 2048 bytes,
        // formatted as a file size, into string p3.
        var rxBytes = SpeedWatch.rxSpeed
        val txBytes = SpeedWatch.txSpeed
        if (rxBytes > txBytes) {
            view.setImageViewResource(R.id.i8, R.drawable.ny)
            val args = Formatter.formatFileSize(cxt, rxBytes)
            view.setTextViewText(
                R.id.qi,
                cxt.resources.getString(R.string.p3, args)
            )
        } else {
            view.setImageViewResource(R.id.i8, R.drawable.o8)
            val args = Formatter.formatFileSize(cxt, txBytes)
            view.setTextViewText(
                R.id.qi,
                cxt.resources.getString(R.string.p3, args)
            )
        }

        // set notification layout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The same RemoteViews serves as the expanded view on Android 12+ and as the collapsed
            // view on every version.
            builder.setCustomBigContentView(view)
        }
        builder.setContent(view)
        builder.setCustomContentView(view)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+
            // 创建通道的时候不要有声音
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val name: String = cxt.resources.getString(R.string.cg)
            // Once a channel exists, recreating it can't change its sound or vibration, so these
            // silent settings only take effect on first creation; later calls keep the existing
            // channel.
            @SuppressLint("WrongConstant") val channel = NotificationChannel(
                "com.dorvilia.manager.easy.notify_",
                name,
                importance
            )

            // Configure the notification channel.
            channel.setSound(null, null)
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            channel.setSound(null, audioAttributes)
            channel.enableVibration(false)
            mNotifyMgr.createNotificationChannel(channel)
        }
        // Together with setOnlyAlertOnce, this keeps repeated rebuilds from making noise.
        builder.setSilent(true)
        return builder.build()
    }

    /**
     * 展示保活通知
     */
    fun showNotification(cxt: Context) {
        // First gate: a remote config flag with default true.
        if (!RemoteConfigPages.getPage(RemoteConfigKeys.configKey11.value as String).getBoolean(
                RemoteConfigKeys.configKey15.value as String,
                true
            )) {
            return
        }
        // Second gate: the stored preference wins. When it was never written, its default comes
        // from a second remote config flag, also defaulting to true.
        if ((preferencesLazy.value as android.content.SharedPreferences).getBoolean(StringConstants.secondConstant, RemoteConfigPages.getPage(RemoteConfigKeys.configKey11.value as String).getBoolean(RemoteConfigKeys.configKey16.value as String, true)).not()) {
            return
        }
        try {
            val mNotifyMgr = NotificationManagerCompat.from(cxt)
            // Without the permission nothing is posted and no error is raised.
            if (ContextCompat.checkSelfPermission(
                    cxt,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 如果没通知权限就啥都不干
                return
            }
            val notification = buildNotification(cxt)
            // The ID is fixed at 10101, so each call replaces the earlier notification instead of
            // adding another.
            mNotifyMgr.notify(10101, notification)
        } catch (e: Exception) {
            // Any failure while building or posting is only logged.
            e.printStackTrace()
        }
    }

    /**
     * 更新保活通知
     */
    fun updateKeepService(isNormal: Boolean) {
        // Same two gates as showNotification, so a single setting turns off both paths together.
        if (!RemoteConfigPages.getPage(RemoteConfigKeys.configKey11.value as String).getBoolean(
                RemoteConfigKeys.configKey15.value as String,
                true
            )) {
            return
        }
        if ((preferencesLazy.value as android.content.SharedPreferences).getBoolean(StringConstants.secondConstant, RemoteConfigPages.getPage(RemoteConfigKeys.configKey11.value as String).getBoolean(RemoteConfigKeys.configKey16.value as String, true)).not()) {
            return
        }
        try {
            val cxt = App.instance
            val componentName = ComponentName(cxt, EasyKeepService::class.java)
            val service = Intent().apply {
                component = componentName
            }
            // A running foreground service only redraws its notification, and nothing happens if
            // its instance is null. Otherwise the service is started through a ServiceStarter that
            // is created once and cached, with isNormal passed along.
            if (isKeepServiceRunning(App.instance)) {
                // 服务正在运行刷新服务
                EasyKeepService.instance?.refreshNotification()
            } else {
                (ServiceStarter.instance ?: ServiceStarter(App.instance).also { ServiceStarter.instance = it })
                    .startServiceCompat(service, isNormal)
            }
        } catch (e: Throwable) {
            // ignore
        }
    }


}
