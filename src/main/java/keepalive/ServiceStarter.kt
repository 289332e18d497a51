/*
 * Starts a service, falling back to an exact alarm when a direct start is skipped or fails.
 * startServiceCompat tags the intent with a random start_id, checks whether a direct start is
 * allowed, then calls startForegroundService or startService.
 */
package keepalive

import AdManager.ActivityNavigator
import android.Manifest
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import java.util.UUID

class ServiceStarter(val context: Context) {
    val requests: HashMap<*, *> = HashMap<Any?, Any?>()

    companion object {
        @JvmField
        val limit: ActivityNavigator = ActivityNavigator(27)

        @JvmField
        @Volatile
        var instance: ServiceStarter? = null
    }

    fun startServiceCompat(intent: Intent, ignoreCheck: Boolean) {
        val action = UUID.randomUUID().toString()
        // Stays true when ignoreCheck is set, below API 31, or when overlay permission is granted.
        var started = true

        // On Android 12+ without overlay permission, start directly only with a battery exemption or a visible process.
        if (!ignoreCheck && Build.VERSION.SDK_INT >= 31
            && context.checkCallingOrSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED
        ) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            if (powerManager == null || !powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                // 100, 125, 200 and 300 are the framework's foreground, foreground-service,
                // visible and service levels; a cached process (400) gives started = false.
                val importance = ActivityManager.RunningAppProcessInfo().also { ActivityManager.getMyMemoryState(it) }.importance
                started = importance == 100 || importance == 125 || importance == 200 || importance == 300
            }
        }

        if (started) {
            intent.putExtra("start_id", action)
            try {
                if (Build.VERSION.SDK_INT >= 26)
                    context.startForegroundService(intent)
                else
                    context.startService(intent)

                // Returning skips the alarm; an exception falls through to it.
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Otherwise schedule the start with an exact alarm.
        val alarmManager:   AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The alarm is only set on API 26 to 30; elsewhere the method ends with no start.
        if (Build.VERSION.SDK_INT  < 31) {
            if (Build.VERSION.SDK_INT >= 26) {
                intent.putExtra("start_id", action)
                // Type 1 is RTC_WAKEUP, so the start fires 100 ms from now on the wall clock.
                alarmManager.setExactAndAllowWhileIdle(1, System.currentTimeMillis() + 100, PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
            }
        }
    }
}
