package com.dorvilia.manager.easy.file.duplicate

import com.dorvilia.manager.easy.file.MediaItem

/**
 * Flags are mutable, so equals and hashCode change when toggled.
 */
data class DuplicateDetailItem(
    val media: MediaItem,
    var best: Boolean = false,
    var isSelected: Boolean = false
)
