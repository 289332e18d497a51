/*
 * Immutable entry for one app in the lock lists; withLock copies label and package into a new item
 * with the given lock flag.
 */
package com.dorvilia.manager.easy.applock

import com.dorvilia.manager.easy.util.PackageName

data class AppItem(
    val label: String,
    val pkgName: String,
    val isLock: Boolean
) {
    val appIcon = PackageName(pkgName)

    companion object {
        @JvmStatic
        fun withLock(item: AppItem, isLock: Boolean): AppItem {
            return AppItem(
                label = item.label,
                pkgName = item.pkgName,
                isLock = isLock
            )
        }
    }

}
