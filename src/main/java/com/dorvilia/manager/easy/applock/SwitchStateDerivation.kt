/*
 * Computes a value from `stateHolder` chosen by `kind`: whether the locked or unlocked list has
 * items, whether there are locked items by size, the query length, or whether search has a
 * selection. Kind 2 instead clears two view model flags.
 */
package com.dorvilia.manager.easy.applock

import androidx.compose.runtime.MutableState

class SwitchStateDerivation(
    private val kind: Int,
    private val stateHolder: MutableState<*>,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {

        0 -> !(stateHolder.value as AppLockViewModel).lockedPackages.isEmpty()
        1 -> !(stateHolder.value as AppLockViewModel).unlockedPackages.isEmpty()


        // Sets both `lockEnabled` and `overlayPermissionNeeded` to false and yields Unit, not a
        // Boolean.
        2 -> (stateHolder.value as AppLockViewModel).let { vm ->
            (vm.lockEnabled as MutableState<Boolean>).value = false
            (vm.overlayPermissionNeeded as MutableState<Boolean>).value = false
            Unit
        }

        3 -> (stateHolder.value as AppLockViewModel).lockedPackages.size > 0
        // Returns the query length, so "ab" gives 2; any kind above 4 falls to the selection
        // check.
        4 -> (stateHolder.value as String).length
        else -> !(stateHolder.value as AppLockSearchViewModel).selectedItems.isEmpty()
    }
}
