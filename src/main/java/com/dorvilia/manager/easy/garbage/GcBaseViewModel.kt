package com.dorvilia.manager.easy.garbage

import app.analytics.AnalyticsTracker
import android.app.Activity
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilia.manager.easy.main.me.FunctionUsageStore
import com.dorvilia.manager.easy.util.AppConfig
import com.dorvilia.manager.easy.util.FunctionEnum
import com.google.firebase.PflFVJIVWdDycUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import tracking.TrackParams

abstract class GcBaseViewModel : ViewModel() {
    val functionEnum = mutableStateOf(FunctionEnum.GC)
    var isRecommend: Boolean = false
    var isRecall: Boolean = false
    val selectedItems = mutableStateListOf<Any>()
    val permissionGranted = mutableStateOf(false)
    val adController by lazy { StaticObjectPool.adConfigProvider }
    val isBusy = mutableStateOf(false)
    val hasPendingTask = mutableStateOf(false)
    val backPressed = mutableStateOf(false)
    val showDialog = mutableStateOf(false)
    val statusMessage = mutableStateOf("")
    val isAllSelected = derivedStateOf {
        selectedItems.isNotEmpty()
    }

    /**
     * Sums the selected sizes. Items that are neither FileBean nor GcChildItem add 0, so a
     * FileBean of 1024 plus a GcChildItem of 2048 totals 3072.
     */
    val totalSize by derivedStateOf {
        selectedItems.foldIndexed(0L, { _, acc, it ->
            val size = when (it) {
                is FileBean -> it.fileLength()
                is GcChildItem -> it.size
                else -> 0L
            }
            acc + size.toLong()
        }).formatSize()
    }
    val totalSizeRaw by derivedStateOf {
        selectedItems.foldIndexed(0L, { _, acc, it ->
            val size = when (it) {
                is FileBean -> it.fileLength()
                is GcChildItem -> it.size
                else -> 0L
            }
            acc + size.toLong()
        })
    }

    abstract fun checkPermission()

    /**
     * Evaluated once, on first access, so later changes to functionEnum do not change it.
     */
    val groupType by lazy {
        PflFVJIVWdDycUi.GRDh34qwizseAQyoDaeXbt(functionEnum.value)
    }
    val selectedBytes by derivedStateOf {
        selectedItems.sumOf {
            when (it) {
                is FileBean -> it.fileLength().toLong()
                is GcChildItem -> it.size
                else -> 0L
            }
        }
    }
    val canClean = derivedStateOf {
        selectedItems.isNotEmpty()
    }
    val isResultShown = mutableStateOf(false)
    open val resultLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * The task is disposed only if back was pressed while a task was pending. The flag is always
     * reset afterwards, so each run needs a new back press.
     */
    fun resumeTask(context: Activity) {
        if (backPressed.value && hasPendingTask.value) {
            viewModelScope.launch {
                disposeGatingTask(context)
            }
        }
        backPressed.value = false
    }

    fun cleanSelectedGarbage() {
        checkPermission()
        // Read before any deletion starts, so the stored total reflects the selection as it was
        // when cleaning began.
        val originalSize = selectedBytes
        val function = functionEnum.value

        // Adds the cleaned bytes to the running total stored per function
        val previousSize = FunctionUsageStore.preferences()
            .getLong(function.id + AppConfig.CLEANED_SIZE_SUFFIX, 0L)
        FunctionUsageStore.preferences().edit()
            .putLong(function.id + AppConfig.CLEANED_SIZE_SUFFIX, previousSize + originalSize).apply()

        try {
            viewModelScope.launch(Dispatchers.IO) {
                selectedItems.filterIsInstance<FileBean>().forEach { it.delete() }
                // postValue is used because this runs on the IO dispatcher, not the main thread.
                resultLiveData.postValue(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun disposeGatingTask(context: Activity)

    /**
     * The page name is computed from the current functionEnum at call time, unlike groupType.
     */
    fun trackCleanEvent() {
        AnalyticsTracker.getInstance().track(
            StringConstants.eventName,
            mapOf(
                TrackParams.PAGE_NAME to PflFVJIVWdDycUi.GRDh34qwizseAQyoDaeXbt(functionEnum.value),
                TrackParams.PAGE_FROM to isRecommend,
                TrackParams.PAGE_IS_ALARM to isRecall
            )
        )
    }
}
