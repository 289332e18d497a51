/*
 * Bundles what app-usage watching needs: the "usagestats" system service, a thread-safe,
 * insertion-ordered set of package names, a main-thread AppLockMessageHandler built with this
 * monitor, and an atomic flag. Several properties alias one object: running and state return
 * isMonitoring, while trackedPackages and mActivePackage return packageNames.
 */
package com.dorvilia.manager.easy.applock

import android.app.usage.UsageStatsManager
import android.os.Looper
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.applock.LockCheckTask
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean

class AppUsageMonitor(
    @JvmField val context: App,
    @JvmField val callback: LockCheckTask
) {
    @JvmField val isMonitoring: AtomicBoolean = AtomicBoolean(false)
    @JvmField val usageStatsManager: UsageStatsManager
    @JvmField val packageNames: MutableSet<String>
    @JvmField val handler: AppLockMessageHandler
    @JvmField val app: App = context
    @JvmField val running: AtomicBoolean = isMonitoring
    val state get() = isMonitoring
    val task get() = callback

    init {
        val systemService: Any? = context.getSystemService("usagestats")
        // Casting a null service to the non-null type throws, so construction fails when usage
        // stats are unavailable.
        this.usageStatsManager = systemService as UsageStatsManager
        // The synchronized wrapper guards single calls only; iterating still requires locking on
        // the set.
        this.packageNames = Collections.synchronizedSet(LinkedHashSet<String>())
        this.handler = AppLockMessageHandler(this, Looper.getMainLooper(), 0)
    }

    val trackedPackages get() = packageNames
    val mActivePackage get() = packageNames
}
