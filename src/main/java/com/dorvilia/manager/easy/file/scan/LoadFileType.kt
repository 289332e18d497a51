package com.dorvilia.manager.easy.file.scan

import android.app.Activity
import com.dorvilia.manager.easy.file.FileScanManager
import com.dorvilia.manager.easy.file.common.FileType

/**
 * Picks the ScanTask code per type: 2 for Image, 1 for Storage, 0 for the grouped types.
 */
fun FileScanViewModel.loadFileType(fileType: FileType, activity: Activity, fromRecall: Boolean) {
    when (fileType) {
        FileType.Image -> FileScanManager.loadFiles(FileScanManager.getInstance(), FileType.Image, ScanTask(2, activity, fileType, this, fromRecall))
        FileType.Audio -> FileScanManager.loadFiles(FileScanManager.getInstance(), FileType.Image, ScanTask(3, activity, fileType, this, fromRecall))
        // These types pass their own FileType to loadFiles and share ScanTask code 0.
        FileType.Video, FileType.Document, FileType.Download, FileType.Apk, FileType.Zip, FileType.Other, FileType.VideoRecall, FileType.ImageRecall ->
            FileScanManager.loadFiles(FileScanManager.getInstance(), fileType, ScanTask(0, activity, fileType, this, fromRecall))


        FileType.Storage -> FileScanManager.loadFiles(FileScanManager.getInstance(), FileType.Storage, ScanTask(1, activity, fileType, this, fromRecall))
    }

}
