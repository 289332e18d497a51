/*
 * A single OneArgFunction with two modes, chosen by which public constructor calls the private
 * one. The scope constructor (branch 0) rechecks the usage-stats permission and starts loading.
 * The list constructor (branch 1) refreshes one row's canStop flag by index. listOrScope holds
 * whichever object the chosen mode casts it back to.
 */
package com.dorvilia.manager.easy.appusage

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppUsageUpdateAction private constructor(
    private val branch: Int,
    private val listOrScope: Any,
    private val viewModel: AppUsageViewModel,
    private val context: Context,
) : ComposeCallbacks.OneArgFunction {

    constructor(viewModel: AppUsageViewModel, context: Context, scope: CoroutineScope) : this(0, scope, viewModel, context)
    constructor(list: SnapshotStateList<AppUsageInfo>, viewModel: AppUsageViewModel, context: Context) : this(1, list, viewModel, context)

    override operator fun invoke(o: Any?): Any? = when (branch) {
        0 -> {val _i = EasyApptfsagsActivity.initialTab
            val sc = listOrScope as CoroutineScope
            // isLoading stores the permission result; only when it is granted does the tab switch
            // to 2 and loadAppUsage run in the scope.
            viewModel.isLoading.value = AppUsageViewModel.hasUsageStatsPermission(context)
            if (viewModel.isLoading.value) {
                viewModel.selectedTab.intValue = 2
                sc.launch { viewModel.loadAppUsage(context) }
            }
            Unit
        }
        else -> {val _i = EasyApptfsagsActivity.initialTab
            val lst = listOrScope as SnapshotStateList<AppUsageInfo>
            val i = o as Int
            // An index of -1 is skipped, and a bad index or any other exception is swallowed,
            // leaving the list unchanged.
            if (i != -1) {
                try {
                    val prev = lst[i]
                    val newCanStop = AppUsageViewModel.isEligibleApp(prev.pkgName, prev.progress, context)
                    if (newCanStop != prev.canStop) {
                        lst[i] = AppUsageInfo(prev.pkgName, prev.label, prev.progress, prev.content, newCanStop)
                    }
                } catch (e: Exception) {
                }
            }
            Unit
        }
    }
}
