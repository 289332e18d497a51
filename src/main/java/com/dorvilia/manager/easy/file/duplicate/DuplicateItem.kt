package com.dorvilia.manager.easy.file.duplicate

import com.dorvilia.manager.easy.file.common.FileType

/**
 * isSelected is a var, so selection changes the item without copying it.
 */
data class DuplicateItem(
    val mediaList: List<Any>,
    val title: String,
    val size: Long,
    val type: FileType,
    var isSelected: Boolean= false
)
