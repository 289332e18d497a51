/*
 * Does the same completion step as LocationInfoFinish, but counts from deleteResult.deleteCount
 * and maps the fileType passed in, so one class serves any file type.
 */
package com.dorvilia.manager.easy.file.privacy

import com.dorvilia.manager.easy.App
import android.app.Activity
import com.dorvilia.manager.easy.garbage.complete.openCompletePage
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.DeleteResult
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType

class PrivacyDeleteFinish(private val deleteResult: DeleteResult, private val activity: Activity, private val fileType: FileType) {
    fun run(){
        // A result with deleteCount 3 formats qw with 3.
        val summary = App.instance.getString(R.string.qw, deleteResult.deleteCount)
        val title = App.instance.getString(R.string.qt)
        openCompletePage(activity, FileManageUtils.fileTypeToFunctionEnum(fileType), summary, title)
        activity.finish()
    }
}
