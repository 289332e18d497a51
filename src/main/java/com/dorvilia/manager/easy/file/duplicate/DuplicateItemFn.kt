package com.dorvilia.manager.easy.file.duplicate

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// One row of EasyFileDuplicateActivity's group list, as its DuplicateMain draws it
class DuplicateItemFn(
    private val items: List<*>,
    private val activity: EasyFileDuplicateActivity
) : ComposeCallbacks.LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        activity.DuplicateRow(index, items[index] as DuplicateItem)
    }
}
