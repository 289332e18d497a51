/*
 * Pairs a media item with a mutable selection flag and a best-pick flag.
 */
package com.dorvilia.manager.easy.file.similar

import com.dorvilia.manager.easy.file.MediaItem

data class SimilarEntity(
    @JvmField val media: MediaItem,
    @JvmField var isSelected: Boolean = false,
    @JvmField val isBest: Boolean,
)
