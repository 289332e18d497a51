/*
 * Closes the location-info flow by opening the completion page for FileType.Privacy, with a
 * summary built from the item count and a fixed title, then finishing the calling activity.
 */
package com.dorvilia.manager.easy.file.privacy

import com.dorvilia.manager.easy.App
import android.app.Activity
import com.dorvilia.manager.easy.garbage.complete.openCompletePage
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.MediaItem

class LocationInfoFinish(private val deleteList: List<MediaItem>, private val activity: Activity) {
    fun run(){
        // Counts the entries in deleteList, which LocationInfoDelete passes on as the items it
        // cleaned.
        val summary = App.instance.getString(R.string.qw, deleteList.size)
        val title = App.instance.getString(R.string.qt)
        // The function enum always comes from FileType.Privacy here, whereas PrivacyDeleteFinish
        // takes its type as a parameter.
        openCompletePage(activity, FileManageUtils.fileTypeToFunctionEnum(FileType.Privacy), summary, title)
        activity.finish()
    }
}
