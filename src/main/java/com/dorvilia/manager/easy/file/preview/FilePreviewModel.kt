package com.dorvilia.manager.easy.file.preview

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.MediaItem
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilePreviewModel : ViewModel() {

    fun deleteLocationInfo(deleteList: List<MediaItem>, activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            // An exception on one item is logged and the loop moves on to the remaining items.
            var cleaned = 0
            try {
                // Remove the location data from each file
                deleteList.forEach { item ->
                    try {
                        com.dorvilia.manager.easy.file.privacy.GpsExifTags.removeGps(activity, item.path)
                        cleaned++
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The title, message and finish calls run on the main thread.
            withContext(Dispatchers.Main) {
                // The count is the number of items whose location data was removed.
                val title = App.instance.getString(R.string.qw, cleaned)
                val message = App.instance.getString(R.string.qt)
                com.dorvilia.manager.easy.garbage.complete.openCompletePage(
                    activity,
                    FileManageUtils.fileTypeToFunctionEnum(FileType.Privacy),
                    title,
                    message
                )
                activity.finish()
            }
        }
    }
}
