package com.dorvilia.manager.easy.file.similar

import com.dorvilia.manager.easy.file.MediaItem

/**
 * isSelected is a plain var, so Compose does not observe changes to it.
 */
data class SimilarEntity(
    val media: MediaItem,
    var isSelected: Boolean = false,
    val isBest: Boolean,
)
