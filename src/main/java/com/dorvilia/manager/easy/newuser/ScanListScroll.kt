package com.dorvilia.manager.easy.newuser

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshots.SnapshotStateList

suspend fun scrollToEndIfNeeded(
    scanList: SnapshotStateList<Triple<Int, String, Boolean>>,
    viewModel: NewUserViewModel,
    scrollState: ScrollState,
) {
    // Reads index 2, so scanList needs at least three entries. Scrolls only while that entry's
    // flag is false and the scan is unfinished.
    if (!scanList[2].third && !viewModel.scanFinished.value) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
