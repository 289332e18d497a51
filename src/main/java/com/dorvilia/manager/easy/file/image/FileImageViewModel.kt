/*
 * Holds the image tab's Compose state: loadImages filters the shared selection to media, numbers
 * the entries, passes a copy to loadFiles and appends them to items, and onFilesFiltered replaces
 * items.
 */
package com.dorvilia.manager.easy.file.image

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileTabViewModel
import com.dorvilia.manager.easy.file.common.SelectedItem
import kotlinx.coroutines.launch

class FileImageViewModel : FileTabViewModel() {

    @JvmField val selectAll = mutableStateOf(false)
    @JvmField val items = mutableStateListOf<SelectedItem>()
    @JvmField val emptyState = mutableStateOf(false)
    @JvmField val selectionMode = mutableStateOf(false)
    @JvmField val isRefreshing = mutableStateOf(false)

    fun loadImages() {
        viewModelScope.launch {
            // Each index is the item's position after filtering, so three media items get 0, 1 and
            // 2.
            val data = FileManageUtils.filterMediaItems(FileManageUtils.selectedItems)
                .mapIndexed { index, mediaItem -> SelectedItem(mediaItem, index) }
            loadFiles(ArrayList(data))
            items.addAll(data)
            emptyState.value = items.isEmpty()
        }
    }

    /**
     * Clears first, so items ends up holding exactly filterList.
     */
    override fun onFilesFiltered(filterList: ArrayList<SelectedItem>) {
        items.clear()
        items.addAll(filterList)
    }
}
