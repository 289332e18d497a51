/*
 * Holds one package's foreground time and open count; packageName aliases pkgName.
 */
package com.dorvilia.manager.easy.appusage

data class AppUsageWrapper(
    val pkgName: String,
    @JvmField val totalTimeInForeground: Long,
    @JvmField val openCount: Int
) {
    val packageName get() = pkgName
}
