package com.dorvilia.manager.easy.appusage

/**
 * Usage totals for one package: time in the foreground and number of opens.
 */
data class AppUsageWrapper(
    val pkgName: String,
    val totalTimeInForeground: Long,
    val openCount: Int
)
