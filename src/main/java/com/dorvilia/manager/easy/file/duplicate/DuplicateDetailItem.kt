/*
 * Pairs a media item with two mutable flags, best and isSelected, both false by default.
 */
package com.dorvilia.manager.easy.file.duplicate

import com.dorvilia.manager.easy.file.MediaItem

data class DuplicateDetailItem(
    @JvmField val media: MediaItem,
    @JvmField var best: Boolean = false,
    @JvmField var isSelected: Boolean = false
)
