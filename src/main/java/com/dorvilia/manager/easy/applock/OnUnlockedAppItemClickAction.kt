/*
 * Replaces the first selectedPackages entry with this package name by a copy of item carrying
 * finalValue; it does nothing if the package is absent, and prefs are left untouched.
 */
package com.dorvilia.manager.easy.applock

class OnUnlockedAppItemClickAction(
    val viewModel: AppLockViewModel,
    val item: AppLockItem,
    val finalValue: Boolean
) {
    fun run() {
        val idx = viewModel.selectedPackages.indexOfFirst { it.pkgName == item.pkgName }
        if (idx > -1) {
            viewModel.selectedPackages[idx] = AppLockItem.withLock(
                item, finalValue
            )
        }
    }
}
