/*
 * Holds a media item, its list index and a mutable selection flag.
 */
package com.dorvilia.manager.easy.file.common

import com.dorvilia.manager.easy.file.MediaItem

data class SelectedItem(@JvmField val media: MediaItem, val index: Int, @JvmField var isSelected: Boolean = false)
