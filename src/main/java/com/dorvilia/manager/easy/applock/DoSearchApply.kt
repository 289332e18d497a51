/*
 * Replaces the contents of selectedItems with the search matches and returns addAll's result.
 */
package com.dorvilia.manager.easy.applock

internal fun applyFilteredItems(
    viewModel: AppLockViewModel,
    matchesResult: MutableList<AppLockItem>
): Boolean {
    viewModel.selectedItems.clear()
    return viewModel.selectedItems.addAll(matchesResult)
}
