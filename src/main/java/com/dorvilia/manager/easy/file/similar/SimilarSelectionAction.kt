package com.dorvilia.manager.easy.file.similar

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType

/**
 * Unchecked casts: with kind 0 source must be the group list, and index must be in range, or
 * invoke throws.
 */
class SimilarSelectionAction(private val source: Any, private val index: Int, private val kind: Int) :
    FunctionTypes.Producer {
    // kind 0 hands the media of one similar group to FileManageUtils; any other kind looks up an element by index
    override fun invoke(): Any = if (kind == 0) {
        FileManageUtils.setCurrentFileType(FileType.Similar, ArrayList((source as SnapshotStateList<SimilarGroup>)[index].entityList.map { it.media }))
        // This branch only selects, so it returns Unit as its value.
        Unit
    } else (source as List<Any>)[index]
}
