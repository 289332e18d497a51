package com.dorvilia.manager.easy.file.audio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.common.SelectedItem

// Item content of the Large/Audio/Doc list: the activity's own row for items[index].
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AudioItemContent(
    items: SnapshotStateList<Any>,
    type: FileType,
    activity: EasyFileAudioActivity,
    list: SnapshotStateList<Any>,
    state: AudioFilterState,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    activity.FileRow(type, list as List<SelectedItem>, index, items[index] as SelectedItem)
}
