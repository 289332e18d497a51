/*
 * Pairs a media entry with a mutable selection flag for list display.
 */
package com.dorvilia.manager.easy.file.download

import com.dorvilia.manager.easy.file.MediaItem

data class DownloadItem(
    @JvmField val media: MediaItem,
    @JvmField var isSelected: Boolean = false
)
