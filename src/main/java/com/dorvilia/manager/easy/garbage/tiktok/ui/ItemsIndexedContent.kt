/*
 * Draws one grid cell by index: the list element at that position is cast to FileItem and shown as
 * a VideoItem.
 */
package com.dorvilia.manager.easy.garbage.tiktok.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorvilia.manager.easy.garbage.FileItem

private class ItemsIndexedContent(val items: List<Any>) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // Any element that is not a FileItem throws ClassCastException here.
        VideoItem(modifier = Modifier, item = item as FileItem)
    }
}
