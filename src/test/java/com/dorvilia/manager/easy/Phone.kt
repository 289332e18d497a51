package com.dorvilia.manager.easy

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.Notification
import android.app.NotificationManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.INetworkStatsService
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Environment
import android.os.Process
import android.os.UserHandle
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNotificationManager
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowUsageStatsManager
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.InetAddress

/**
 * The phone that the start command (PhoneRun) and the tests give the app: what every phone has, and what its user put
 * on it. Data usage needs the shadows [Traffic] and [Stats] in the test's @Config.
 */
object Phone {
    private val app get() = RuntimeEnvironment.getApplication()
    private const val GB = 1_000_000_000L
    private var listener: NotificationListenerService? = null
    private var posted = 0
    private var trafficOf: Context? = null

    // The phone's network statistics service, which Robolectric lacks ([Traffic] answers for it)
    init { ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService::class.java, INetworkStatsService.Default()) }

    /**
     * External storage at root, mounted, and the phone's first volume (Android 11+ asks it for all-files access), with the
     * public folders (Download, DCIM, Pictures...) in it.
     */
    fun storage(root: File = Environment.getExternalStorageDirectory()) {
        ShadowEnvironment.setExternalStorageDirectory(root.toPath())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.addExternalDir(root.path)
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath())
    }

    /** Storage and RAM in GB (total to free), as StatFs and ActivityManager give them. */
    fun figures(disk: Pair<Double, Double> = 128.0 to 40.0, ram: Pair<Double, Double> = 8.0 to 3.0) {
        // StatFs counts blocks of 4096 bytes
        val blocks = { gb: Double -> (gb * GB / 4096).toInt() }
        listOf(Environment.getExternalStorageDirectory(), Environment.getDataDirectory())
            .forEach { ShadowStatFs.registerStats(it, blocks(disk.first), blocks(disk.second), blocks(disk.second)) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = (ram.first * GB).toLong()
            availMem = (ram.second * GB).toLong()
        })
    }

    /** The battery's last broadcast, and its charge as BatteryManager and the power profile report it (a 4000 mAh battery). */
    fun battery(level: Int = 80, scale: Int = 100, health: Int = BatteryManager.BATTERY_HEALTH_GOOD,
                millivolts: Int = 3850, tenthsOfDegree: Int = 315, charging: Boolean = false) {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale)
            .putExtra("health", health).putExtra("voltage", millivolts).putExtra("temperature", tenthsOfDegree)
            .putExtra("technology", "Li-ion").putExtra("present", true)
            .putExtra("status", if (charging) BatteryManager.BATTERY_STATUS_CHARGING else BatteryManager.BATTERY_STATUS_DISCHARGING)
            .putExtra("plugged", if (charging) BatteryManager.BATTERY_PLUGGED_USB else 0))
        val percent = level * 100 / scale
        shadowOf(app.getSystemService(BatteryManager::class.java)).apply {
            setIsCharging(charging)
            setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, percent)
            setLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 4_000_000L * percent / 100)
        }
        val profile = Class.forName("com.android.internal.os.PowerProfile")
        profile.getConstructor(Context::class.java).newInstance(app)
        ReflectionHelpers.getStaticField<MutableMap<String, Double>>(profile, "sPowerItemMap")["battery.capacity"] = 4000.0
    }

    /** On Wi-Fi (or, with another transport, on that network) with internet and a loopback address: a network scan probes only this machine. */
    fun wifi(transport: Int = NetworkCapabilities.TRANSPORT_WIFI) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"))
        shadowOf(info).setSSID("HomeNet")
        val wifi = app.getSystemService(WifiManager::class.java)!!
        wifi.isWifiEnabled = true
        shadowOf(wifi).setConnectionInfo(info)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * An installed app with a launcher activity and a plain icon in a colour of its own, as the package manager and
     * LauncherApps list it (the icon as getApplicationIcon and ApplicationInfo.loadIcon give it; the package manager then
     * gives the app's own manifest icon too).
     */
    fun install(pkg: String, label: String = pkg, flags: Int = 0) {
        val pm = app.packageManager
        val uid = runCatching { pm.getApplicationInfo(pkg, 0).uid }.getOrElse { 10000 + pm.getInstalledPackages(0).size }
        val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; this.flags = flags; this.uid = uid }
        val activity = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info; nonLocalizedLabel = label }
        shadowOf(pm).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info; activities = arrayOf(activity) })
        val icon = ColorDrawable(Color.HSVToColor(floatArrayOf(pkg.hashCode().mod(360).toFloat(), 0.6f, 0.85f)))
        shadowOf(pm).setApplicationIcon(pkg, icon)
        shadowOf(pm).setUnbadgedApplicationIcon(pkg, icon)
        shadowOf(pm).setApplicationIcon(app.packageName, app.getDrawable(app.applicationInfo.icon))
        val states = Class.forName("android.content.pm.IncrementalStatesInfo")
        val internalType = Class.forName("android.content.pm.LauncherActivityInfoInternal")
        val internal = internalType.getConstructor(ActivityInfo::class.java, states, UserHandle::class.java).newInstance(
            activity, states.getConstructor(Boolean::class.javaPrimitiveType, Float::class.javaPrimitiveType, Long::class.javaPrimitiveType)
                .newInstance(false, 1f, 0L), Process.myUserHandle())
        val launcherInfo = LauncherActivityInfo::class.java.getDeclaredConstructor(Context::class.java, internalType)
            .apply { isAccessible = true }.newInstance(app, internal)
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), launcherInfo)
    }

    /**
     * Grants these permissions, and only these: special ones through their app-op (every other app-op at its default,
     * so usage access and all-files access are refused), the overlay and notification-listener access through their
     * settings (the phone then binds the app's listener). The app's notifications are off until POST_NOTIFICATIONS is
     * granted (Android 13+, [Shade]).
     */
    fun grant(vararg permissions: String) {
        shadowOf(app).grantPermissions(*permissions)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(android.Manifest.permission.POST_NOTIFICATIONS in permissions)
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        for (op in 0 until AppOpsManager._NUM_OP) appOps.setMode(op, Process.myUid(), app.packageName,
            if (AppOpsManager.opToPermission(op) in permissions) AppOpsManager.MODE_ALLOWED else AppOpsManager.opToDefaultMode(op))
        ShadowSettings.setCanDrawOverlays(android.Manifest.permission.SYSTEM_ALERT_WINDOW in permissions)
        if (android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE in permissions) {
            val name = app.packageManager.queryIntentServices(Intent(NotificationListenerService.SERVICE_INTERFACE), 0).first().serviceInfo.name
            Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", ComponentName(app, name).flattenToString())
            @Suppress("UNCHECKED_CAST")
            listener = Robolectric.buildService(Class.forName(name) as Class<NotificationListenerService>).create().get()
                .also { it.onListenerConnected() }
        }
    }

    /** Another app's notification, posted now, as the app's listener sees it once it has access. */
    fun notify(pkg: String, title: String, text: String = "", ongoing: Boolean = false) {
        val notification = Notification.Builder(app, "c").setContentTitle(title).setContentText(text).setOngoing(ongoing).build()
        shadowOf(listener ?: return).addActiveNotification(
            StatusBarNotification(pkg, pkg, ++posted, null, 0, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis()))
    }

    /** An app's use today: time in front, launches, and mobile and Wi-Fi bytes. */
    fun usage(pkg: String, foregroundMs: Long, launches: Int, mobileBytes: Long = 0, wifiBytes: Long = 0) {
        val now = System.currentTimeMillis()
        val stats = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
            .setFirstTimeStamp(now - 1000).setLastTimeStamp(now).setTotalTimeInForeground(foregroundMs).build()
        UsageStats::class.java.getDeclaredField("mAppLaunchCount").apply { isAccessible = true }.setInt(stats, launches)
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_BEST, stats)
        val uid = app.packageManager.getApplicationInfo(pkg, 0).uid
        if (trafficOf !== app) Traffic.usage.clear().also { trafficOf = app }
        Traffic.usage.getOrPut(ConnectivityManager.TYPE_MOBILE) { mutableMapOf() }[uid] = mobileBytes
        Traffic.usage.getOrPut(ConnectivityManager.TYPE_WIFI) { mutableMapOf() }[uid] = wifiBytes
    }

    // The phone's notifications (robolectric.properties): while the app's are off, what it posts isn't shown
    @Implements(NotificationManager::class)
    class Shade : ShadowNotificationManager() {
        @Implementation
        override fun notify(tag: String?, id: Int, notification: Notification?) {
            if (areNotificationsEnabled()) super.notify(tag, id, notification)
        }
    }

    // Today's traffic of the phone, per network type: uid to bytes
    @Implements(NetworkStatsManager::class)
    class Traffic {
        companion object {
            val usage = mutableMapOf<Int, MutableMap<Int, Long>>()
        }

        private fun bucket(uid: Int, bytes: Long) = NetworkStats.Bucket().also {
            ReflectionHelpers.setField(it, "mUid", uid)
            ReflectionHelpers.setField(it, "mRxBytes", bytes)
        }

        @Implementation
        fun querySummaryForDevice(type: Int, subscriberId: String?, start: Long, end: Long) = bucket(-1, usage[type].orEmpty().values.sum())

        @Implementation
        fun querySummary(type: Int, subscriberId: String?, start: Long, end: Long): NetworkStats =
            Shadow.newInstanceOf(NetworkStats::class.java).also { stats ->
                Shadow.extract<Stats>(stats).buckets += usage[type].orEmpty().map { (uid, bytes) -> bucket(uid, bytes) }
            }
    }

    @Implements(NetworkStats::class)
    class Stats {
        val buckets = ArrayDeque<NetworkStats.Bucket>()

        @Implementation
        fun hasNextBucket() = buckets.isNotEmpty()

        @Implementation
        fun getNextBucket(out: NetworkStats.Bucket): Boolean {
            val next = buckets.removeFirst()
            listOf("mUid", "mRxBytes", "mTxBytes").forEach { ReflectionHelpers.setField(out, it, ReflectionHelpers.getField<Any>(next, it)) }
            return true
        }
    }
}
