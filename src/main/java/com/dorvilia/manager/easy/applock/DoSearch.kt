/*
 * Filters the view model's items by a case-insensitive label substring, then on the main thread
 * replaces selectedItems with the matches and logs a search event.
 */
package com.dorvilia.manager.easy.applock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun doSearch(
    pendingSearchKey: PendingSearchKey,
    viewModel: AppLockViewModel
) {
    val searchQuery = pendingSearchKey.key
    val queryUpper = searchQuery.uppercase()

    var matchesResult: MutableList<AppLockItem> = mutableListOf()

    // Case-insensitive substring match on the app label
    viewModel.items.toMutableList().forEach { item ->
        val labelUpper = item.label.uppercase()
        // An empty query gives index 0, so every item matches.
        val matches = labelUpper.indexOf(queryUpper) != -1
        if (matches) matchesResult.add(item)
    }

    withContext(Dispatchers.Main) {
        applyFilteredItems(viewModel, matchesResult)
    }

    withContext(Dispatchers.Main) { trackSearch() }
}
