package com.dorvilia.manager.easy.garbage

import android.graphics.drawable.Drawable

/**
 * UI 专用文件项数据
 */
data class FileItem(
    @JvmField val name: String,
    @JvmField val drawable: Drawable?,
    @JvmField val size: Long,
    @JvmField val formatSize: String,
    @JvmField val path: String,
    @JvmField val selected: Boolean
)
