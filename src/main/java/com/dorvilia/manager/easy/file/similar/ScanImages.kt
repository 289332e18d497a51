/*
 * Appends the SimilarGroup entries of FileManageUtils.selectedItems to similarGroups.
 */
package com.dorvilia.manager.easy.file.similar

import com.dorvilia.manager.easy.file.common.FileManageUtils

suspend fun SimilarViewModel.scanImages() {
    val temp = mutableListOf<SimilarGroup>()
    FileManageUtils.selectedItems.forEach {
        if (it is SimilarGroup) {
            temp.add(it)
        }
    }

    similarGroups.addAll(temp)
    // True only when similarGroups is still empty after the append.
    isSelectionMode.value = similarGroups.isEmpty()

}
