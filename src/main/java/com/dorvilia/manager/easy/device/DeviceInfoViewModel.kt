package com.dorvilia.manager.easy.device

import android.app.Activity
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
    val currentStep = mutableIntStateOf(DeviceConstants.INITIAL_STEP)

    /**
     * Both derived flags are false when currentStep drops below INITIAL_STEP.
     */
    val canProceed = derivedStateOf { currentStep.intValue > DeviceConstants.INITIAL_STEP }
    val isEnabled = derivedStateOf { currentStep.intValue == DeviceConstants.INITIAL_STEP }

    val titleItem = mutableStateOf(
        NormalItem(
            titleResId = R.string.device_info_title,
            value = ""
        )
    )
    val subtitleItem = mutableStateOf(
        NormalItem(
            titleResId = R.string.device_info_sub_title,
            value = ""
        )
    )

    /**
     * An empty title and a transparent color keep these placeholders invisible until real stats
     * are assigned.
     */
    val firstStatItem = mutableStateOf(StateItem(buildAnnotatedString { }, Color.Transparent))
    val secondStatItem = mutableStateOf(StateItem(buildAnnotatedString { }, Color.Transparent))
    val thirdStatItem = mutableStateOf(StateItem(buildAnnotatedString { }, Color.Transparent))

    val firstItemList = mutableStateListOf<Any>()
    val secondItemList = mutableStateListOf<Any>()
    val thirdItemList = mutableStateListOf<Any>()
    val fourthItemList = mutableStateListOf<Any>()

    val isProcessing = mutableStateOf(false)

    // 四个列表均为空时为 true
    val isEmpty = derivedStateOf {
        firstItemList.isEmpty() &&
                secondItemList.isEmpty() &&
                thirdItemList.isEmpty() &&
                fourthItemList.isEmpty()
    }

    val standardDialogVisible = MutableLiveData(false)

    val isRunning = mutableStateOf(false)

    fun runFunctionWithAd(
        activity: Activity,
        functionEnum: FunctionEnum,
        isNative: Boolean = false,
        isRewardOnly: Boolean = false,
        onConfirmed: () -> Unit
    ) {
        // Drops repeat taps while an ad flow is open; onConfirmed is not called for them.
        if (isRunning.value) {
            return
        }
        val scenarioTag = functionEnum.getFunctionLabel(
            isNative = isNative,
            isRewardOnly = isRewardOnly
        )
        functionEnum.toString()
        val canShow = SwiftAdsControl.canShowAd(scenarioTag)
        // Marked busy only when an ad can show, so an unavailable ad never locks out later taps.
        isRunning.value = canShow
        // The first callback clears the busy flag without confirming; the second clears it, then
        // runs onConfirmed.
        SwiftAdsControl.showActivityAds(
            activity,
            scenarioTag,
            { isRunning.value = false },
            {
                isRunning.value = false
                onConfirmed()
            }
        )
    }

    /*
     * 格式化存储占用类标签展示。
     */
    fun formatPairLabel(state: StorageUseState): String {
        val use = state.use.inlinePair
        val total = state.total.inlinePair
        // For example, use ("12", "GB") and total ("64", "GB") give "12 GB/64 GB".
        return "${use.first} ${use.second}/${total.first} ${total.second}"
    }

    object DeviceConstants {
        const val INITIAL_STEP = 1
    }

    companion object {

        /**
         * Insertion order is kept, so iteration follows the listed codes. Unlisted codes such as 6
         * or 7 look up to null.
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
