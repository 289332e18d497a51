package com.dorvilia.manager.easy.file.download

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dorvilia.manager.easy.file.common.FileType

// Row of the download/APK list, as EasyFileDownloadActivity draws it.
fun FileDownloadItemContent(
    items: SnapshotStateList<*>,
    fileType: FileType,
    activity: EasyFileDownloadActivity,
    list: SnapshotStateList<*>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    activity.DownloadRow(fileType, list as SnapshotStateList<DownloadItem>, index, items[index] as DownloadItem)
}
