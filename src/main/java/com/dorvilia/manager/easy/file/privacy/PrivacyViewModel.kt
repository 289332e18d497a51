package com.dorvilia.manager.easy.file.privacy

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class PrivacyViewModel : ViewModel() {
    val isLoading = mutableStateOf(true)
    /**
     * Recomposes only when an element is added, removed or replaced.
     */
    val items = mutableStateListOf<PrivacyItem>()
    val isSelectMode = mutableStateOf(false)
    val isDeleting = mutableStateOf(false)
    val isScanning = mutableStateOf(false)
    val isEmpty = mutableStateOf(false)
}
