/*
 * Holds the Compose state for a device-info screen. It covers a step counter with two flags
 * derived from it, the title and subtitle items, three stat rows and four item lists, plus flags
 * for the dialog and for running. runFunctionWithAd blocks new calls while isRunning is set, sets
 * isRunning from whether an ad can show, and clears it again in the ad callbacks before onFinish
 * runs. Several getters and startFunction simply forward to other members, and init hands off to
 * loadDeviceInfo.
 */
package com.dorvilia.manager.easy.device

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.util.FunctionEnum
import com.dorvilia.manager.easy.util.StorageUseState

class DeviceInfoViewModel : ViewModel() {
    // --- State for Composables ---
    @JvmField val currentStep = mutableIntStateOf(DeviceConstants.INITIAL_STEP)

    /**
     * canProceed is true only at step 1 and isEnabled only after it, so at step 2 they read false
     * and true; both recompute whenever currentStep.intValue changes.
     */
    val canProceed = derivedStateOf { currentStep.intValue == DeviceConstants.INITIAL_STEP }
    val isEnabled = derivedStateOf { currentStep.intValue > DeviceConstants.INITIAL_STEP }

    val titleItem = mutableStateOf(
        NormalItem(
            labelRes = R.string.device_info_title,
            content = ""
        )
    )
    val subtitleItem = mutableStateOf(
        NormalItem(
            labelRes = R.string.device_info_sub_title,
            content = ""
        )
    )

    /**
     * Each stat row starts with empty text and a transparent color, so it shows nothing until a
     * real StateItem is assigned.
     */
    val firstStatItem = mutableStateOf(StateItem(buildAnnotatedString { }, Color.Transparent))
    val secondStatItem = mutableStateOf(StateItem(buildAnnotatedString { }, Color.Transparent))
    val thirdStatItem = mutableStateOf(StateItem(buildAnnotatedString { }, Color.Transparent))

    /**
     * These are snapshot lists, so adding or removing items updates isEmpty and any composable
     * that reads them.
     */
    val firstItemList = mutableStateListOf<NormalItem>()
    val secondItemList = mutableStateListOf<NormalItem>()
    val thirdItemList = mutableStateListOf<NormalItem>()
    val fourthItemList = mutableStateListOf<NormalItem>()

    val isProcessing = mutableStateOf(false)

    // 四个列表均为空时为 true
    val isEmpty = derivedStateOf {
        firstItemList.isEmpty() &&
                secondItemList.isEmpty() &&
                thirdItemList.isEmpty() &&
                fourthItemList.isEmpty()
    }

    /**
     * This is LiveData rather than Compose state, so it is observed through lifecycle observers;
     * dialogVisibility returns this same object.
     */
    val standardDialogVisible = MutableLiveData(false)

    @JvmField val isRunning = mutableStateOf(false)

    fun runFunctionWithAd(
        activity: Activity,
        functionEnum: FunctionEnum,
        isNative: Boolean = false,
        isRewardOnly: Boolean = false,
        onFinish: () -> Any?
    ) {
        // A second call made while an earlier ad flow still has isRunning set returns without
        // doing anything.
        if (isRunning.value) {
            return
        }
        // isNative is passed as isReturn and isRewardOnly as fullNative when building the ad
        // scenario tag.
        val scenarioTag = functionEnum.getFunctionLabel(
            isReturn = isNative,
            fullNative = isRewardOnly
        )
        functionEnum.toString()
        val canShow = SwiftAdsControl.canShowAd(scenarioTag)
        // isRunning becomes true only when an ad can show; otherwise it stays false and does not
        // block later calls.
        isRunning.value = canShow
        // The first callback only clears the flag; the second clears it before calling onFinish,
        // so onFinish can start another run.
        SwiftAdsControl.showActivityAds(
            activity,
            scenarioTag,
            { isRunning.value = false },
            {
                isRunning.value = false
                onFinish()
            }
        )
    }

    /*
     * 格式化存储占用类标签展示。
     */
    fun formatPairLabel(state: StorageUseState): String {
        val use = state.use.formatMsg
        val total = state.total.formatMsg
        // If use formats to ("1.2", "GB") and total to ("64", "GB"), the result is "1.2 GB/64 GB".
        return "${use.first} ${use.second}/${total.first} ${total.second}"
    }

    /**
     * A member extension compiles to a method with the same JVM signature as the member above it,
     * so it needs a different JVM name.
     */
    @JvmName("formatPairLabelOf")
    fun StorageUseState.formatPairLabel() = formatPairLabel(this)

    val dialogVisibility get() = standardDialogVisible
    /**
     * showDialogState is the same state object that showExitDialog and dismissExitDialog toggle.
     */
    val showDialogState get() = isProcessing
    val stage get() = currentStep

    suspend fun init(context: Context) = loadDeviceInfo(context)

    // The exit dialog
    fun showExitDialog() {
        isProcessing.value = true
    }

    fun dismissExitDialog() {
        isProcessing.value = false
    }

    /**
     * showLoading is passed through as isNative, and isRewardOnly stays false.
     */
    fun startFunction(activity: Activity, functionEnum: FunctionEnum, showLoading: Boolean = false, onFinish: () -> Any?) =
        runFunctionWithAd(activity, functionEnum, showLoading, onFinish = onFinish)

    object DeviceConstants {
        const val INITIAL_STEP = 1
    }

    companion object {

        /**
         * linkedMapOf keeps insertion order, so iteration follows the code order; looking up a
         * code that is not listed returns null.
         */
        @JvmField
        val labelResByCode = linkedMapOf(
            1 to R.string.device_info_network_label,
            2 to R.string.device_info_network_adapter_label,
            3 to R.string.device_info_server_ip_label,
            4 to R.string.device_info_ip_address_label,
            5 to R.string.device_info_public_ip_label,
            8 to R.string.device_info_type8_label,
            13 to R.string.manage_storage,
        )
    }
}
