/*
 * Listens for screen-off and user-present broadcasts once execute registers it with the app. On
 * screen-off it raises screenOffFlag and clears the lock monitor's tracked packages unless the
 * stay-unlocked preference is set.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import com.dorvilia.manager.easy.App
import java.util.concurrent.atomic.AtomicBoolean

class ScreenLockReceiver(app: App) : BaseAppReceiver(app) {

    val screenFilter = IntentFilter().apply {
        addAction(Intent.ACTION_SCREEN_OFF)
        addAction(Intent.ACTION_USER_PRESENT)
    }

    /**
     * Starts true, so the screen counts as off before any broadcast arrives; AtomicBoolean lets
     * other threads read it.
     */
    val screenOffFlag = AtomicBoolean(true)

    override fun execute() {
        app.registerReceiver(this, screenFilter)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        if (intent.action == Intent.ACTION_SCREEN_OFF) {
            screenOffFlag.set(true)
            val lockMonitor = (AppLockManager.`lazyInstance$delegate`.value as AppLockManager).lockMonitor
            val preferences: SharedPreferences = AppLockPrefs.getPrefs(lockMonitor.context)
            val stayUnlocked = AppLockPrefs.stayUnlocked
            // An absent key falls back to defValue.
            if (!preferences.getBoolean(stayUnlocked.key, stayUnlocked.defValue)) {
                lockMonitor.trackedPackages.clear()
            }
        }
    }
}
