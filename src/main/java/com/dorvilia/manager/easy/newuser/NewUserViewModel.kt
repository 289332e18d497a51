/*
 * Holds the Compose state of the new-user scan screen and runs a timed scan over the device-info
 * rows. The rows come from deviceInfoLazy, built on first access by NewUserLambda type 5, which
 * also replaces the initial progress and storageText. deviceInfoList keeps its fixed initial rows,
 * and startScan never writes to it.
 */
package com.dorvilia.manager.easy.newuser

import android.os.Build
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.notification.ValueSupplier
import kotlin.Triple
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewUserViewModel: ViewModel() {
    val statusTextRes: MutableIntState = mutableIntStateOf(R.string.dv)
    val scanFinished = mutableStateOf(false)
    val showSkipDialog = mutableStateOf(false)
    val progress = mutableIntStateOf(60)
    val storageText = mutableStateOf("40GB/64GB")

    val deviceInfoLazy = lazy(NewUserLambda(this, 5))

    val deviceInfoList = mutableStateListOf(
        kotlin.Triple(R.string.fx, Build.MODEL, true),
        kotlin.Triple(R.string.sk, "Android 10", true),
        kotlin.Triple(R.string.rn, "1920 X 1080", true),
        kotlin.Triple(R.string.sh, "42G/64G", true),
        kotlin.Triple(R.string.qz, "3G/16G", true),
        kotlin.Triple(R.string.i8, "Done", true)
    )
    fun startScan() {
        viewModelScope.launch {
            delay(100)
            // Copies the rows first, so each replacement starts from the original values while the
            // live list is being edited.
            val infoList = (deviceInfoLazy.value as SnapshotStateList<Triple<Int, String, Boolean>>).toList()
            // With six rows the scan takes about 100 + 6 × 800 + 400 = 5300 ms. Rows 1 and 2 keep
            // the previous status text.
            infoList.forEachIndexed { index, _ ->
                when (index) {
                    0 -> statusTextRes.intValue = R.string.dv
                    3 -> statusTextRes.intValue = R.string.dx
                    4 -> statusTextRes.intValue = R.string.dw
                    5 -> statusTextRes.intValue = R.string.i7
                }
                delay(800)
                (deviceInfoLazy.value as SnapshotStateList<Triple<Int, String, Boolean>>)[index] =
                    infoList[index].copy(third = false)
            }
            delay(400)
            scanFinished.value = true
            statusTextRes.intValue = R.string.tb
        }
    }

    companion object {
        val lazyInstance = lazy(ValueSupplier(8))
    }
}
