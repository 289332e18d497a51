/*
 * Routes callbacks for the app lock screen and its search through one function object, where
 * `kind` picks the branch: refresh lock flags for given packages, toggle an item in the locked or
 * unlocked list, re-check the usage stats permission, or record a search query. For kinds 0 to 3,
 * `extra` is a Context and `stateHolder` holds the AppLockViewModel; for search, `extra` is the
 * state holding the search view model and `stateHolder` holds the query. Follow-up work is
 * launched in the view model's scope on its `executorScope`, and every branch returns Unit.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AppLockHandler(
    private val extra: Any?,
    private val stateHolder: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {

    // Search query callback: stateHolder holds the query, searchState holds the search view model.
    constructor(stateHolder: MutableState<Any?>, searchState: MutableState<Any?>) : this(searchState, stateHolder, 4)

    /**
     * Kind 4 from the search constructor, and any other value above 3, falls through to the search
     * branch.
     */
    override fun invoke(input: Any?): Any? = when (kind) {

        // Refresh the lock state of the given packages in both lists.
        0 -> {
            val packageNames = input as List<String>
            val vm = stateHolder.value as AppLockViewModel
            val context = extra as Context

            // An empty list skips both list passes and the search result update.
            if (packageNames.isNotEmpty()) {
                val currentLockedPackages = vm.lockedPackages
                (currentLockedPackages.indices).forEach { index ->
                    val appItem = currentLockedPackages[index]
                    if (packageNames.contains(appItem.pkgName)) {
                        // The flag is re-read from AppLockPrefs rather than flipped, so the item
                        // matches the stored value.
                        currentLockedPackages[index] = appItem.copy(
                            isLock = AppLockPrefs.isAppLocked(context, appItem.pkgName)
                        )
                    }
                }
                val currentUnlockedPackages = vm.unlockedPackages
                (currentUnlockedPackages.indices).forEach { index ->
                    val appItem = currentUnlockedPackages[index]
                    if (packageNames.contains(appItem.pkgName)) {
                        currentUnlockedPackages[index] = appItem.copy(
                            isLock = AppLockPrefs.isAppLocked(context, appItem.pkgName)
                        )
                    }
                }
                // Matching search results are updated in the background only after both lists have
                // been patched.
                vm.viewModelScope.launch(vm.executorScope, block = updateForSearchResultBlock(vm, packageNames, context))
            }
            Unit
        }
        // Toggle an item of the locked list.
        1 -> {
            val app = input as AppItem
            val vm = stateHolder.value as AppLockViewModel
            val context = extra as Context

            val isLock = app.isLock.not()
            val lockedPackages = vm.lockedPackages
            // `indexOf` matches by equality, so an item whose fields differ from the list entry
            // gives -1. The preference and list are then left alone, but the follow-up block below
            // still runs.
            val index = lockedPackages.indexOf(app)

            if (index != -1) {
                // The new flag is saved before the list entry is replaced, so a refresh through
                // kind 0 reads the same value.
                AppLockPrefs.saveAppLocked(app.copy(isLock = isLock), context)
                lockedPackages[index] = app.copy(isLock = isLock)
            }

            vm.viewModelScope.launch(vm.executorScope, block = onLockedAppItemClickBlock(vm, app, isLock))
            Unit
        }
        // Toggle an item of the unlocked list.
        2 -> {
            val app = input as AppItem
            val vm = stateHolder.value as AppLockViewModel
            val context = extra as Context

            val isLock = app.isLock.not()
            val unlockedPackages = vm.unlockedPackages
            val index = unlockedPackages.indexOf(app)

            if (index != -1) {
                AppLockPrefs.saveAppLocked(app.copy(isLock = isLock), context)
                unlockedPackages[index] = app.copy(isLock = isLock)
            }

            vm.viewModelScope.launch(vm.executorScope, block = onUnlockedAppItemClickBlock(vm, app, isLock))
            Unit
        }
        // Activity result: re-check the usage stats permission.
        3 -> {
            val intent = input as Intent
            (stateHolder.value as AppLockViewModel)
                .checkUsageStatsPermission(extra as Context, false)
            Unit
        }

        // Search query changed.
        else -> {
            val query = input as String
            stateHolder.value = query
            val vm = (extra as MutableState<*>).value as AppLockSearchViewModel
            // Several quick queries share one queued message 1 while `indication` keeps only the
            // latest query. For example, "a" then "b" typed before the message runs send one
            // message, and `indication` then holds "b".
            vm.indication = PendingSearchKey(query)
            if (!vm.handler.hasMessages(1)) {
                vm.handler.sendEmptyMessage(1)
            }
            Unit
        }
    }
}
