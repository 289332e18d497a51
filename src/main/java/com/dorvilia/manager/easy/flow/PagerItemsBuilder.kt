/*
 * Turns a state-held list into LazyColumn items: each call reads the current list, emits one item
 * per entry, and gives per-item rendering to PagerItemContent with the page index state and the
 * image loader.
 */
package com.dorvilia.manager.easy.flow

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import coil.ImageLoader

// Fills a page's LazyColumn with one item per entry of the current list
class PagerItemsBuilder(
    val itemsState: State<SnapshotStateList<*>>,
    val pageIndexState: State<Int?>,
    val imageLoader: ImageLoader
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The item count comes from whatever list the state holds when this runs.
        val items: List<*> = itemsState.value
        // key = null leaves items keyed by position; entries must be ProgressItem and the page
        // index non-null for the casts to hold.
        scope.items(
            count = items.size,
            key = null,
            contentType = ItemsIndexedContentType(items),
            itemContent = PagerItemContent(items as List<ProgressItem>, pageIndexState as State<Int>, imageLoader)
        )
    }
}
