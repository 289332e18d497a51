package com.dorvilia.manager.easy.flow

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

// A page's title with its detail and list entries
data class PageInfo(
    val title: CategoryItem,
    val detail: SnapshotStateList<CategoryItem> = mutableStateListOf(),
    val list: SnapshotStateList<ProgressItem> = mutableStateListOf()
)
