/*
 * Sets every app's lock state to finalValue. Entries that differ are replaced in the locked and
 * unlocked lists, then in selectedPackages under executorScope, and the changed packages get their
 * status written to prefs.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import kotlinx.coroutines.withContext

class OnLockAllAppClickAction(
    private val viewModel: AppLockViewModel,
    private val context: Context,
    private val finalValue: Boolean,
) {
    suspend fun run() {
        val set = mutableSetOf<String>()

        // Items stay in their list and only isLock changes, so afterwards the locked list can hold
        // unlocked items.
        for ((index, item) in viewModel.lockedPackages.withIndex()) {
            if (item.isLock != finalValue) {
                set.add(item.pkgName)
                viewModel.lockedPackages[index] = AppLockItem.withLock(item, finalValue)
            }
        }
        for ((index, item) in viewModel.unlockedPackages.withIndex()) {
            if (item.isLock != finalValue) {
                set.add(item.pkgName)
                viewModel.unlockedPackages[index] = AppLockItem.withLock(item, finalValue)
            }
        }
        withContext(viewModel.executorScope) {
            for ((index, item) in viewModel.selectedPackages.withIndex()) {
                if (item.isLock != finalValue) {
                    viewModel.selectedPackages[index] = AppLockItem.withLock(item, finalValue)
                }
            }
        }
        // Only packages collected from the two grouped lists are written. One apply batches every
        // <pkg>_status key, and apply writes to disk asynchronously.
        val prefs = AppLockPrefs.getPrefs(context).edit()
        for (pkg in set) {
            prefs.putBoolean("${pkg}_status", finalValue)
        }
        prefs.apply()
    }
}
