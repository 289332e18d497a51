package com.dorvilia.manager.easy.file.privacy

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable

object PrivacyItemComposables {
    // One month of the photo list: its title with the group toggle, then its photos
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun viewComposable(item: PrivacyItem, activity: EasyFilePrivacyActivity) {
        val index = activity.viewState.items.indexOf(item)
        activity.ImageItemTitle(item.date, item.isSelected, GroupSelectionSetter(activity, index) as (Boolean) -> Unit)
        FlowRow { FlowRowItemLambda(activity, index, item)(this) }
    }
}
