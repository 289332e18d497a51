/*
 * Runs one of several screen callbacks, chosen by the action code fixed at construction, against
 * the download activity and its view model.
 */
package com.dorvilia.manager.easy.file.download

import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.file.common.FileManageUtils

// The action code selects which screen callback this instance performs.
class DownloadActionHandler(
    private val activity: EasyFileDownloadActivity,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        // Codes 2 and 3 both close the menu first; any code outside 0 to 4 only hides the delete
        // dialog.
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                activity.viewModel.isFirstLaunch.value = false
                // The key joins the current file type's name with a suffix, so each file type
                // keeps its own tip timestamp.
                val key = "${activity.viewModel.fileType.value.name}_tips"
                FileManageUtils.saveTimestamp(App.instance, key)
            }
            2 -> activity.viewModel.showMenu.value = false
            3 -> {
                activity.viewModel.showMenu.value = false
                activity.showAdAndFinish()
            }
            4 -> {
                activity.viewModel.showDeleteDialog.value = false
                EasyFileDownloadActivity.requestManageImages(activity)
            }
            else -> activity.viewModel.showDeleteDialog.value = false
        }
    }
}
