package com.dorvilia.manager.easy.file.similar

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

class SimilarViewModel : ViewModel() {
    val isScanning = mutableStateOf(false)
    /**
     * Snapshot-backed, so Compose readers recompose when groups are added, removed or replaced.
     */
    val similarGroups: SnapshotStateList<SimilarGroup> = mutableStateListOf()
    val isSelectionMode = mutableStateOf(false)
    val isAllSelected = mutableStateOf(false)

    val isDeleting = mutableStateOf(false)
    val isScanDone = mutableStateOf(false)
}
