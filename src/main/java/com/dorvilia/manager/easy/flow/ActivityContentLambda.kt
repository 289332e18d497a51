/*
 * Callback whose result depends on caseIndex: case 0 and any unmatched index clear a flag, while
 * cases 1 to 3 return a Boolean read from tabState.
 */
package com.dorvilia.manager.easy.flow

import com.dorvilia.manager.easy.appusage.AppUsageViewModel as TabState
import com.dorvilia.manager.easy.ui.common.castMutableState

// Depending on caseIndex, resets a TabState flag or reports a TabState condition
class ActivityContentLambda(val tabState: TabState, val caseIndex: Int) : () -> Any {
    override fun invoke(): Any {
        // Assignment branches yield Unit, so callers get Unit for 0 and other indexes, and a
        // Boolean for 1 to 3.
        return when (caseIndex) {
            0 -> {
                tabState.isLoadingApps.castMutableState().value = false
            }
            1 -> tabState.selectedTab.intValue == 1
            2 -> tabState.selectedTab.intValue == 2
            // True only while loading and the selected tab is not 2.
            3 -> tabState.isLoading.value && tabState.selectedTab.intValue != 2
            else -> {
                tabState.showDialog.value = false
            }
        }
    }
}
