/*
 * Refreshes selectedPackages from the stored prefs: every entry whose package name appears in list
 * is replaced by a copy whose lock state is read again through AppLockPrefs.isAppLocked.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context

class UpdateForSearchResultAction(
    val viewModel: AppLockViewModel,
    val list: List<String>,
    val context: Context,
) {
    fun run() {
        for ((idx, item) in viewModel.selectedPackages.withIndex()) {
            if (item.pkgName in list) {
                viewModel.selectedPackages[idx] = AppLockItem.withLock(
                    item,
                    AppLockPrefs.isAppLocked(context, item.pkgName)
                )
            }
        }
    }
}
