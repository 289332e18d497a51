package com.dorvilia.manager.easy.file.scan

import android.app.Activity
import com.dorvilia.manager.easy.file.FileScanManager
import com.dorvilia.manager.easy.file.common.FileType

/**
 * Picks the ScanResultHandler code per type: 2 for Privacy, 3 for Similar, 1 for Duplicate, 0 for the others.
 */
fun FileScanViewModel.loadFileType(fileType: FileType, activity: Activity, fromRecall: Boolean) {
    when (fileType) {
        FileType.Privacy -> FileScanManager.scanFiles(FileScanManager.getInstance(), FileType.Image, ScanResultHandler(2, activity, fileType, this, fromRecall))
        FileType.Similar -> FileScanManager.scanFiles(FileScanManager.getInstance(), FileType.Image, ScanResultHandler(3, activity, fileType, this, fromRecall))
        // These types pass their own FileType to scanFiles and share code 0.
        FileType.Image, FileType.Video, FileType.Audio, FileType.Doc, FileType.Download, FileType.Apk, FileType.Large ->
            FileScanManager.scanFiles(FileScanManager.getInstance(), fileType, ScanResultHandler(0, activity, fileType, this, fromRecall))


        FileType.Duplicate -> FileScanManager.scanFiles(FileScanManager.getInstance(), FileType.Duplicate, ScanResultHandler(1, activity, fileType, this, fromRecall))
    }

}
