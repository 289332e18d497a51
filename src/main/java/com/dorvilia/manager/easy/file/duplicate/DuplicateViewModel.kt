/*
 * Holds the duplicate list screen's state in Compose snapshot types: the groups, plus flags for
 * selection mode, the confirm dialog, first run, errors, deleting and scanning.
 */
package com.dorvilia.manager.easy.file.duplicate

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel

class DuplicateViewModel: ViewModel() {
    @JvmField val items = mutableStateListOf<DuplicateItem>()
    @JvmField val isSelectionMode = mutableStateOf(false)
    @JvmField val showConfirmDialog = mutableStateOf(false)
    /**
     * This is the only flag here that starts as true.
     */
    @JvmField val isFirstRun = mutableStateOf(true)
    @JvmField val hasError = mutableStateOf(false)
    @JvmField val isDeleting = mutableStateOf(false)
    @JvmField val isScanning = mutableStateOf(false)
}
