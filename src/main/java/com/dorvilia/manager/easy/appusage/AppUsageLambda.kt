/*
 * Runs one of two callbacks, chosen by the kind fixed at construction; the captured object is cast
 * to whatever that branch needs. Kind 0 expects a Boolean argument and a captured
 * EasyApptfsagsActivity, while any other kind expects a LazyListScope and a captured
 * SnapshotStateList of ChartInfo, so a mismatched pairing fails with ClassCastException.
 */
package com.dorvilia.manager.easy.appusage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dorvilia.manager.easy.util.FunctionEnum

// Shared callback selected by `kind`: 0 reacts to the usage-permission toggle,
// any other kind fills the chart list of a LazyColumn.
class AppUsageLambda(
    private val captured: Any?,
    private val kind: Int,
) : ComposeCallbacks.OneArgFunction {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as Boolean
                if (it) {
                    val activity = captured as EasyApptfsagsActivity
                    // Nothing happens when the argument is false or once the scan has finished.
                    if (!activity.scanFinished) {
                        if (activity.isRecall) {
                            // In recall mode, permission is requested with loading shown and
                            // moveToResult(3) runs from the onFinish callback; otherwise tab 3 is
                            // selected directly.
                            activity.viewModel.requestPermission(
                                activity,
                                FunctionEnum.USE_STATE_APP,
                                showLoading = true,
                                onFinish = { activity.moveToResult(3) }
                            )
                        } else {
                            activity.viewModel.selectedTab.intValue = 3
                        }
                    }
                }
                return Unit
            }
            else -> {
                val scope = p1 as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val list = captured as SnapshotStateList<ChartInfo>
                // Emits one item per entry, using the list size at the moment this runs.
                scope.items(list.size, contentType = ChartCardItemsDefault3(ChartCardItemsDefault1, list), itemContent = ChartCardItemsDefault4(list))
                return Unit
            }
        }
    }
}
