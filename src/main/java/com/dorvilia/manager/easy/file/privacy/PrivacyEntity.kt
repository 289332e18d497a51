/*
 * Pairs one media item with a mutable selection flag that starts as true.
 */
package com.dorvilia.manager.easy.file.privacy

import com.dorvilia.manager.easy.file.MediaItem

data class PrivacyEntity(
    @JvmField val media: MediaItem,
    @JvmField var isSelected: Boolean = true // selected by default
)
