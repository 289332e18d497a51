/*
 * Draws one grid cell by casting the list entry at the index to FileItem and passing it to
 * GarbageItem; entries of other types throw ClassCastException.
 */
package com.dorvilia.manager.easy.garbage.baseui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorvilia.manager.easy.garbage.FileItem

class ItemsIndexedItem(
    private val items: List<*>,
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        val item = items[index] as FileItem
        GarbageItem(
            item
        )
    }
}
