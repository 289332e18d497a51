/*
 * Shows the lock screen over locked apps. doLaunchMonitor reads usage events from the last half
 * second and opens EasyAppLockPswActivity when an app is resumed and still needs locking.
 * doClearActive removes stopped or uninstalled packages from monitor.mActivePackage, the set of
 * packages the monitor skips.
 */
package com.dorvilia.manager.easy.applock

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.provider.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun doClearActive(monitor: AppUsageMonitor, pm: PackageManager) {
    // Drops packages that are stopped or no longer installed
    monitor.mActivePackage.toList().forEach { pkg ->
        try {
            val appInfo = pm.getApplicationInfo(pkg, 0)
            // An installed, running package returns early and stays. A missing package throws, the
            // exception is swallowed, and control falls through to the removal.
            if (appInfo.flags and ApplicationInfo.FLAG_STOPPED == 0) return@forEach
        } catch (e: PackageManager.NameNotFoundException) {}
        monitor.mActivePackage.remove(pkg)
    }
}

suspend fun doLaunchMonitor(monitor: AppUsageMonitor) {
    // The query looks back 500 ms from now.
    var lastQueryTime = System.currentTimeMillis() - 500
    // getNextEvent overwrites this one Event for each event read.
    val e = UsageEvents.Event()
    withContext(Dispatchers.Main) {
        val queryEvents = monitor.usageStatsManager.queryEvents(
            lastQueryTime,
            System.currentTimeMillis()
        )
        lastQueryTime = System.currentTimeMillis()
        while (queryEvents.hasNextEvent()) {
            queryEvents.getNextEvent(e)
            if (e.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                val packageName = e.packageName
                // Resumes of the lock screen itself are skipped, so showing it does not trigger
                // another lock.
                if (e.className == EasyAppLockPswActivity::class.qualifiedName) {
                    continue
                }
                if (monitor.mActivePackage.contains(packageName)) {
                    continue
                }
                val context = monitor.app
                if (!Settings.canDrawOverlays(context)) {
                    continue
                }
                try {
                    val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val mode = appOps.checkOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS,
                        context.applicationInfo.uid,
                        context.packageName
                    )
                    if (mode != AppOpsManager.MODE_ALLOWED) {
                        continue
                    }
                } catch (ex: Exception) {
                    continue
                }


                val appLockManager = monitor.task.lockManager
                // Locks only if the package is marked locked, the enable preference is on and
                // screenOffFlag is set. If any of these fails, the event is skipped.
                if (!AppLockPrefs.isAppLocked(
                        appLockManager.app,
                        packageName!!
                    ) || !AppLockPrefs.getPrefs(appLockManager.app).getBoolean(
                        AppLockPrefs.enable.key,
                        AppLockPrefs.enable.defValue
                    ) || !appLockManager.dataStore.screenOffFlag.get()
                ) {
                    continue
                }


                val lockContext = monitor.task.lockManager.app

                try {
                    val intent = Intent(lockContext, EasyAppLockPswActivity::class.java)
                    // Opens in a fresh, cleared task that leaves no history or recents entry.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    // These extras tell the lock screen which package it is guarding.
                    intent.putExtra("launch_type", 3)
                    intent.putExtra("launch_lock_detail", false)
                    intent.putExtra("extra_pkg_name", packageName)
                    lockContext.startActivity(intent)
                } catch (ex: Exception) {
                }
            }
        }
    }
}
