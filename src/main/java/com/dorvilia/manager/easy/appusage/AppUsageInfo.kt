/*
 * Immutable usage row for one app, with pkgKey wrapping its package name in PackageName.
 */
package com.dorvilia.manager.easy.appusage

import com.dorvilia.manager.easy.util.PackageName

data class AppUsageInfo(
    val pkgName: String,
    val label: String,
    val progress: Float,
    val content: String,
    val canStop: Boolean,
) {
    val pkgKey: PackageName = PackageName(pkgName)
}
