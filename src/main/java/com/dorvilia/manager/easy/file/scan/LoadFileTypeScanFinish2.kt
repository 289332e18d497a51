/*
 * Hands a finished scan straight to showAdThenOpen, passing activity, file type and fromRecall
 * unchanged.
 */
package com.dorvilia.manager.easy.file.scan

import android.app.Activity
import com.dorvilia.manager.easy.file.common.FileType

fun FileScanViewModel.loadFileTypeScanFinish2(
    activity: Activity,
    fileType: FileType,
    fromRecall: Boolean
) {
    showAdThenOpen(activity, fileType, fromRecall)
}
