/*
 * Holds the detail screen's state in Compose snapshot types, so composables that read it recompose
 * when any of these values change.
 */
package com.dorvilia.manager.easy.file.duplicate

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel

import com.dorvilia.manager.easy.file.common.FileType

class DuplicateDetailViewModel : ViewModel() {
    @JvmField val files = mutableStateListOf<DuplicateDetailItem>()
    @JvmField val isLoading = mutableStateOf(false)
    /**
     * Starts as an empty group with a blank title and zero size.
     */
    @JvmField val selectedGroup = mutableStateOf(DuplicateItem(ArrayList(), "", 0L, FileType.Duplicate))
    @JvmField val showDialog = mutableStateOf(false)
}
