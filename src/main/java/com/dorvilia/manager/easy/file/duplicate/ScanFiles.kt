/*
 * Appends the DuplicateItem entries among FileManageUtils.selectedItems to the view model's items
 * on the main thread, then sets selection mode true only if items is still empty.
 */
package com.dorvilia.manager.easy.file.duplicate

import com.dorvilia.manager.easy.file.common.FileManageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DuplicateViewModel.scanFiles() {
    val selectedFiles = FileManageUtils.selectedItems
    withContext(Dispatchers.Main) {
        val duplicates = selectedFiles.filterIsInstance<DuplicateItem>()
        items.addAll(duplicates)
        isSelectionMode.value = items.isEmpty()
    }
}
