/*
 * Holds the garbage-clean screen's state as Compose snapshot state, so composables that read these
 * values recompose when code such as ActivityAction sets isScanning or isDialogShown.
 */
package com.dorvilia.manager.easy.garbage.complete

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.dorvilia.manager.easy.util.FunctionEnum
import com.dorvilia.manager.easy.garbage.complete.header.ResultHeader

class GarbageCleanViewModel : ViewModel() {
    val selectedFunction = mutableStateOf(FunctionEnum.GC)
    val pendingValue = mutableStateOf<ResultHeader?>(null)
    val searchText = mutableStateOf("")
    val message = mutableStateOf("")
    val isVisible = mutableStateOf(true)
    val isScanning = mutableStateOf(false)
    val isDialogShown = mutableStateOf(false)
    /**
     * This is an observable list, so adding or removing items triggers updates without replacing
     * the list.
     */
    val fileItems = mutableStateListOf<Pair<FunctionEnum, Int>>()
}
