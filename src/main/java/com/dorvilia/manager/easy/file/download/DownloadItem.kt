package com.dorvilia.manager.easy.file.download

import com.dorvilia.manager.easy.file.MediaItem

/**
 * isSelected is mutable and counted in equals and hashCode.
 */
data class DownloadItem(
    val media: MediaItem,
    var isSelected: Boolean = false
)
