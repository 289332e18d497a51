/*
 * Holds Compose-observable state for an audio list: the filtered items, plus flags for select-all,
 * the filter menu, refreshing and selection.
 */
package com.dorvilia.manager.easy.file.audio

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.dorvilia.manager.easy.file.common.FileTabViewModel
import com.dorvilia.manager.easy.file.common.SelectedItem

class AudioFilterState : FileTabViewModel() {
    @JvmField val filterList = mutableStateListOf<SelectedItem>()
    @JvmField val selectAllState = mutableStateOf(false)
    @JvmField val showFilterMenu = mutableStateOf(false)
    @JvmField val isRefreshing = mutableStateOf(false)
    @JvmField val hasSelection = mutableStateOf(false)

    /**
     * Replaces the contents of the existing list rather than the list object, so observers of
     * filterList see the new items.
     */
    override fun onFilesFiltered(filterList: ArrayList<SelectedItem>) {
        this.filterList.clear()
        this.filterList.addAll(filterList)
    }
}
