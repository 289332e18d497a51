/*
 * Draws each media entry of the group stored at index as an image item inside a flow row. A click
 * on one entry flips that entry's selection flag and writes a copied group back into the
 * activity's view state at the same index.
 */
package com.dorvilia.manager.easy.file.privacy

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

@OptIn(ExperimentalLayoutApi::class)
class FlowRowItemLambda(
    private val activity: EasyFilePrivacyActivity,
    private val index: Int,
    private val item: PrivacyItem
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        activity.viewState.items[index].mediaList.forEachIndexed { imgIdx2, it ->
            activity.ImageItem(
                index, imgIdx2,
                item = it.media,
                isSelected = it.isSelected,
                onClick = { itemIdx ->
                    val idx = itemIdx
                    item.let { group ->
                        val updated = group.mediaList.toMutableList()
                        // The media list is copied and the clicked entry is replaced by a flipped
                        // copy, so the existing entities are never changed in place.
                        val media = updated[idx]
                        updated[idx] = media.copy(isSelected = !media.isSelected)
                        // The new group is copied from the constructor's item, not read again from
                        // the list, and then stored at the same index.
                        activity.viewState.items[index] = group.copy(mediaList = updated)
                    }
                }
            )
        }
    }

}
