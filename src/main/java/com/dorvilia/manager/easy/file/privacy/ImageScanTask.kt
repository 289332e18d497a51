/*
 * Copies only the PrivacyItem entries of FileManageUtils.selectedItems into the view model, then
 * sets isSelectMode when the list is still empty.
 */
package com.dorvilia.manager.easy.file.privacy

import com.dorvilia.manager.easy.file.common.FileManageUtils

class ImageScanTask(private val viewModel: PrivacyViewModel) {
    fun run(){
        viewModel.items.addAll(
            FileManageUtils.selectedItems.mapNotNull { it as? PrivacyItem })
        viewModel.isSelectMode.value = viewModel.items.isEmpty()
    }
}
