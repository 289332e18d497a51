/*
 * Shared state and actions for the garbage-cleaning screens. Compose state holders track the group
 * list, permission, busy and dialog flags, while derived states built from GarbageSummary supply
 * totals and selection figures. Subclasses supply the permission handling. Cleaning adds the
 * selected byte count to a per-function total in preferences, then runs cleanSelectedGarbageTask
 * on the IO dispatcher and posts true to resultLiveData, which the hosting screen observes.
 */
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
import com.dorvilia.manager.easy.dialog.getFunctionLabel
import com.dorvilia.manager.easy.util.SystemInfoUtil
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import tracking.TrackParams

abstract class GcBaseViewModel : ViewModel() {
    val functionEnum = mutableStateOf(FunctionEnum.GC)
    var isRecommend: Boolean = false
    var isRecall: Boolean = false
    @JvmField
    val groups = mutableStateListOf<GarbageGroup>()
    val permissionGranted = mutableStateOf(false)
    @JvmField
    val adController = lazy { SystemInfoUtil.getStorageUsage() }
    val isBusy = mutableStateOf(false)
    val hasPendingTask = mutableStateOf(false)
    val backPressed = mutableStateOf(false)
    val showDialog = mutableStateOf(false)
    val statusMessage = mutableStateOf("")
    // Total bytes of all groups
    @JvmField
    val isAllSelected = derivedStateOf(GarbageSummary(this, 0) as () -> Long)

    // The total's number and unit
    val totalSize = derivedStateOf(GarbageSummary(this, 1) as () -> String)
    val selectedCount = derivedStateOf(GarbageSummary(this, 2) as () -> String)
    /**
     * Unlike its neighbours, this is not wrapped in derivedStateOf: the GarbageSummary call runs
     * once at construction, and its result is cast straight to State<Double>.
     */
    val storagePercent = GarbageSummary(this, 3).invoke() as State<Double>

    abstract fun checkPermission()

    /**
     * Read from functionEnum only on first access, so a later change to functionEnum does not
     * update it.
     */
    val groupType by lazy {
        getFunctionLabel(functionEnum.value)
    }
    @JvmField
    val selectedBytes = derivedStateOf(GarbageSummary(this, 4) as () -> Long)
    // The selected size, formatted
    val canClean = derivedStateOf(GarbageSummary(this, 5) as () -> String)
    val isResultShown = mutableStateOf(false)
    open val resultLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Handles a back press: it launches disposeGatingTask only when a back press is pending and a
     * task is waiting, and it clears the flag in every case so one press acts once.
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
        // Captured before the clean runs, so the stored total grows by the size selected now; for
        // example, a previous total of 1000 plus 500 selected stores 1500.
        val originalSize = selectedBytes.value
        val function = functionEnum.value

        // Adds the cleaned bytes to the running total stored per function
        val previousSize = FunctionUsageStore.getPreferences()
            .getLong(function.id + AppConfig.cipherTextA, 0L)
        FunctionUsageStore.getPreferences().edit()
            .putLong(function.id + AppConfig.cipherTextA, previousSize + originalSize).apply()

        try {
            viewModelScope.launch(Dispatchers.IO) {
                cleanSelectedGarbageTask()
                // Uses postValue rather than setValue because this runs on an IO thread; observers
                // receive true on the main thread.
                resultLiveData.postValue(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun launchPermissionRequest(context: Activity)

    /**
     * By default gating delegates to resumeTaskDelayed; subclasses may override it.
     */
    open suspend fun disposeGatingTask(context: Activity) = resumeTaskDelayed(context)

    /**
     * Sends one event tagged with the function label and the recommend and recall flags that the
     * host screen sets.
     */
    fun trackCleanEvent() {
        AnalyticsTracker.getInstance().track(
            StringConstants.eventName,
            mapOf(
                TrackParams.PAGE_NAME to getFunctionLabel(functionEnum.value),
                TrackParams.PAGE_FROM to isRecommend,
                TrackParams.PAGE_IS_ALARM to isRecall
            )
        )
    }
}
