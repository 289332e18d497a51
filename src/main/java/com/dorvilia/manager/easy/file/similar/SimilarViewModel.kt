/*
 * Holds Compose snapshot state for similar-media handling: flags for scanning, scan completion,
 * selection mode, select-all and deletion, plus an observable list of similar groups, all starting
 * false or empty.
 */
package com.dorvilia.manager.easy.file.similar

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

class SimilarViewModel : ViewModel() {
    @JvmField val isScanning = mutableStateOf(false)
    @JvmField val similarGroups: SnapshotStateList<SimilarGroup> = mutableStateListOf()
    @JvmField val isSelectionMode = mutableStateOf(false)
    @JvmField val isAllSelected = mutableStateOf(false)

    @JvmField val isDeleting = mutableStateOf(false)
    @JvmField val isScanDone = mutableStateOf(false)
}
