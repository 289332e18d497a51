/*
 * Holds observable Compose state for a list of dated media groups and several status flags, so
 * composables that read them recompose on change. Only the loading flag starts true, so the screen
 * begins in a loading state.
 */
package com.dorvilia.manager.easy.file.privacy

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class PrivacyViewModel : ViewModel() {
    @JvmField val isLoading = mutableStateOf(true)
    @JvmField val items = mutableStateListOf<PrivacyItem>()
    @JvmField val isSelectMode = mutableStateOf(false)
    @JvmField val isDeleting = mutableStateOf(false)
    @JvmField val isScanning = mutableStateOf(false)
    @JvmField val isEmpty = mutableStateOf(false)
}
