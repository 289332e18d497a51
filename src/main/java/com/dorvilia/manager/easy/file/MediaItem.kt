/*
 * Value object holding one media file's title, path, size, content Uri, date and FileType.
 */
package com.dorvilia.manager.easy.file

import android.net.Uri
import com.dorvilia.manager.easy.file.common.FileType

data class MediaItem(
    val title: String,
    val path: String,
    val size: Long,
    val uri: Uri,
    @JvmField val date: Long,
    val type: FileType
)
