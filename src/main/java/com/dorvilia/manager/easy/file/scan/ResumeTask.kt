/*
 * Suspends 1300 ms, then calls openResultActivity; cancelling the coroutine during the wait skips
 * the opening.
 */
package com.dorvilia.manager.easy.file.scan

import android.app.Activity
import com.dorvilia.manager.easy.file.common.FileType
import kotlinx.coroutines.delay

suspend fun FileScanViewModel.resumeTask(activity: Activity, fileType: FileType, fromRecall: Boolean) {
    delay(1300)
    openResultActivity(activity, fileType, fromRecall)
}
