package com.dorvilia.manager.easy.main.settings.about

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// One row of EasyAboutUsActivity's list (title, content) pairs, as its UsageRecordMain draws it
class UsageRecordItemFn(
    private val items: List<*>,
    private val activity: EasyAboutUsActivity
) : ComposeCallbacks.LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        activity.UsageRecordRow(items[index] as Pair<Int, Int>)
    }
}
