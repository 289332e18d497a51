/*
 * Emits one lazy-list row per entity of the group at groupIndex, each drawn by SimilarItemContent
 * with the shared groups list and view model.
 */
package com.dorvilia.manager.easy.file.similar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.snapshots.SnapshotStateList

class SimilarGroupItemsBuilder(private val groups: SnapshotStateList<SimilarGroup>, private val groupIndex: Int, private val viewModel: SimilarViewModel) : FunctionTypes.Transform {
    override fun invoke(it: Any?) {
        // The group is looked up only when invoked, so groupIndex must still be within groups
        // then.
        val infoList = groups[groupIndex].entityList
        (it as LazyListScope).apply { itemsIndexed(infoList) { index, _ -> SimilarItemContent(infoList, groupIndex, groups, viewModel)(index) } }
    }
}
