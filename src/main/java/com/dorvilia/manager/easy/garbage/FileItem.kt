package com.dorvilia.manager.easy.garbage

import android.graphics.drawable.Drawable

/**
 * UI 专用文件项数据
 */
data class FileItem(
    val name: String,
    val drawable: Drawable?,
    val size: Long,
    val formatSize: String,
    val path: String,
    val selected: Boolean
)
