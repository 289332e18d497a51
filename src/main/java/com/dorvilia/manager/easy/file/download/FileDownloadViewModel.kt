/*
 * Holds the download screen's observable state; scanFiles fills items from the selected media and
 * updates isEmpty to match.
 */
package com.dorvilia.manager.easy.file.download

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import kotlinx.coroutines.coroutineScope

class FileDownloadViewModel : ViewModel() {
    @JvmField val items = mutableStateListOf<DownloadItem>()
    @JvmField val isLoading = mutableStateOf(false)
    @JvmField val fileType = mutableStateOf(FileType.Download)
    @JvmField val isEmpty = mutableStateOf(false)
    @JvmField val showPopup = mutableStateOf(false)
    /**
     * Starts true; DownloadActionHandler action 1 sets it false when the tip is dismissed.
     */
    @JvmField val isFirstLaunch = mutableStateOf(true)
    @JvmField val showDeleteDialog = mutableStateOf(false)
    @JvmField val showMenu = mutableStateOf(false)

    suspend fun scanFiles() {
        coroutineScope {
            // Items are appended rather than replaced, so entries from an earlier scan stay in the
            // list.
            items.addAll(FileManageUtils.filterMediaItems(FileManageUtils.selectedItems).map { DownloadItem(it) })
            // Set after adding, so it reflects the whole list, including any earlier entries.
            isEmpty.value = items.isEmpty()
        }
    }
}
