/*
 * Click action that flips one app's lock flag, writes the new item into selectedItems at index,
 * saves it and toggles the package in pendingItems.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import androidx.compose.runtime.State

class ToggleAppLockAction(
    val index: Int,
    val item: AppItem,
    val context: Context,
    val state: State<*>,
) : AppLockCallbacks.Callback1 {

    override fun invoke(obj: Any?): Any {
        val activity = EasyAppLockSearchActivity.INITIAL_STATE
        val viewModel = state.value as AppLockViewModel
        val index = this.index

        val locked = AppItem.withLock(item, !item.isLock)
        try {
            viewModel.selectedItems[index] = locked
        } catch (_: Exception) {
        }

        AppLockPrefs.saveAppLocked(locked, context)

        val pending = viewModel.pendingItems
        val pkg = item.pkgName
        // remove returns false when the package is absent, so a package is added on one toggle and
        // dropped on the next.
        if (!pending.remove(pkg)) {
            pending.add(pkg)
        }
        return Unit
    }
}
