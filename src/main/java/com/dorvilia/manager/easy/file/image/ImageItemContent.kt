package com.dorvilia.manager.easy.file.image

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.common.SelectedItem

// Grid cell of the image/video screen, as EasyFileImageActivity draws it.
fun ImageItemContent(
    items: SnapshotStateList<Any>,
    type: FileType,
    activity: EasyFileImageActivity,
    list: SnapshotStateList<Any>,
    viewModel: FileImageViewModel,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    activity.ImageCell(type, list as SnapshotStateList<SelectedItem>, viewModel, index, items[index] as SelectedItem)
}
