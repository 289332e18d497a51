/*
 * Reloads usage data for the chosen provider, ignoring the returned Boolean.
 */
package com.dorvilia.manager.easy.appusage

import android.content.Context

suspend fun AppUsageViewModel.onChooseItemClickCoroutine(item: UsageProvider,context: Context) {
    loadAllAppInfo(item,context)
}
