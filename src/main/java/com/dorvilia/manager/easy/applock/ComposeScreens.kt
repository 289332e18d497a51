/*
 * Listens for changes to the enable preference only: when it becomes true, the manager refreshes
 * its lock state, and when it becomes false, the lock monitor's state flag is set to false.
 */
package com.dorvilia.manager.easy.applock

import android.content.SharedPreferences

class AppLockPrefListener(val controller: AppLockManager) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, s: String?) {
        val enablePref = AppLockPrefs.enable
        if (s == enablePref.key) {
            // Reads through controller.app's prefs rather than the passed-in preferences, falling
            // back to enablePref.defValue.
            if (AppLockPrefs.getPrefs(controller.app).getBoolean(enablePref.key, enablePref.defValue)) {
                controller.refreshLockState()
            } else {
                val lockMonitor = controller.lockMonitor
                lockMonitor.state.set(false)
            }
        }
    }

}
