/*
 * Answers UI questions about an AppLockViewModel through one no-argument callback, where the mode
 * fixed at construction picks which state to read; any mode outside 0 to 4 instead sets
 * isRefreshing to false and returns Unit.
 */
package com.dorvilia.manager.easy.applock

import androidx.compose.runtime.MutableState
import com.dorvilia.manager.easy.R

internal class AppLockStateAction(
    val owner: AppLockViewModel,
    val mode: Int
) : AppLockCallbacks.Callback0 {

    override operator fun invoke(): Any? = with (owner) {
        when (mode) {
            0 -> {
                return (lockEnabled.value || overlayPermissionNeeded.value)
            }

            1 -> {
                // Mode 1 returns a string resource id, not text, so the caller must resolve it.
                return (if ((overlayPermissionNeeded.value))
                    R.string.bw
                else
                    R.string.bv)
            }

            2 -> {
                return (autoStartShown.value)
            }

            3 -> {
                return (dialogVisible.value)
            }

            4 -> {
                return ((errorMessage.value != null) && usageStatsGranted.value)
            }

            else -> {
                (isRefreshing as MutableState<Boolean>).value = false
                return Unit
            }
        }
    }
}
