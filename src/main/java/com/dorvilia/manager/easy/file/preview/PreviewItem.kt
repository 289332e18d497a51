/*
 * Pairs a media item with a mutable selected flag that starts false.
 */
package com.dorvilia.manager.easy.file.preview

import com.dorvilia.manager.easy.file.MediaItem

data class PreviewItem(
    @JvmField val media: MediaItem,
    @JvmField var selected: Boolean = false
)
