/*
 * Describes one group of media items with a title, size and type, plus a mutable selection flag.
 */
package com.dorvilia.manager.easy.file.duplicate

import com.dorvilia.manager.easy.file.MediaItem
import com.dorvilia.manager.easy.file.common.FileType

data class DuplicateItem(
    @JvmField val mediaList: List<MediaItem>,
    val title: String,
    val size: Long,
    val type: FileType,
    @JvmField var isSelected: Boolean= false
)
