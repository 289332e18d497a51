package com.dorvilia.manager.easy.file.duplicate

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel

class DuplicateViewModel: ViewModel() {
    /**
     * Untyped list, so entries may differ in type and each needs a check before use.
     */
    val items = mutableStateListOf<Any>()
    val isSelectionMode = mutableStateOf(false)
    val showConfirmDialog = mutableStateOf(false)
    val isFirstRun = mutableStateOf(true)
    val hasError = mutableStateOf(false)
    val isDeleting = mutableStateOf(false)
    val isScanning = mutableStateOf(false)
}
