/*
 * Turns each launchable activity of the current user, other than the owner package, into an
 * AppLockItem with its lock state from AppLockPrefs, appends these to items, then clears started.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import android.content.pm.LauncherApps

internal suspend fun loadAllApp(context: Context, viewModel: AppLockViewModel, ownerPackageName: String) {
        val launcherApps = context.getSystemService(LauncherApps::class.java)!!
        // Launchable activities of the current user, without this app itself
        val launchable = launcherApps
            .getActivityList(null, android.os.Process.myUserHandle())
            .filter { it.applicationInfo.packageName != ownerPackageName }
            .map {
                val pkg = it.applicationInfo.packageName
                val label = it.label.toString()
                val locked = AppLockPrefs.isAppLocked(context, pkg)
                AppLockItem(
                    label = label,
                    pkgName = pkg,
                    isLock = locked
                )
            }

        // A package with several launcher activities yields one item per activity, and existing
        // items are kept.
        viewModel.items.addAll(launchable)

    viewModel.started.set(false)
}
