/*
 * Applies a callback value to FileImageViewModel: in mode 0 it is a Boolean that sets the
 * selection of all items, otherwise it is a tab to select.
 */
package com.dorvilia.manager.easy.file.image

import ComposeCallbacks.OneArgFunction
import com.dorvilia.manager.easy.file.TabItem
import com.dorvilia.manager.easy.file.common.SelectedItem

class FileImageSelectionHandler(val vm: FileImageViewModel, val mode: Int) : OneArgFunction {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val checked = value as Boolean
                // The stored flag is the inverse of the input, so checked true deselects every
                // item.
                vm.menuExpanded.value = !checked
                val isSelected = vm.menuExpanded.value
                val list = ArrayList<SelectedItem>()
                list.addAll(vm.items)
                list.map { it.isSelected = isSelected }
                // Re-adding the items changes the state list itself, so observers see the flag
                // updates.
                vm.items.clear()
                vm.items.addAll(list)
            }

            else -> {
                val currentTab = value as TabItem
                vm.selectTab(currentTab)
            }
        }
        return Unit
    }
}
