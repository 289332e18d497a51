package com.dorvilia.manager.easy.garbage

/**
 * UI 专用垃圾分组数据
 */
data class GarbageGroup(
    @JvmField val name: String, // 分类名称
    @JvmField val size: Long,  // 分类大小
    @JvmField val formatSize: String,    // 格式化后的大小
    @JvmField val selected: Boolean,   // 全选/全不选
    @JvmField val fileItems: List<FileItem>,  // 文件列表
    @JvmField val isExpanded: Boolean = false // 列表是否展开
)
