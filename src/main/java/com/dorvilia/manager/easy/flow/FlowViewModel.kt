/*
 * Holds the Compose and LiveData state for the guided flow: the data for two pages, the selected
 * tab, and the scan, dialog and ad-loading flags. Views read derived states such as pages,
 * pageTitle and hasPendingPage, which recompute when a page state they read changes.
 * updateAppUsagePermissionState checks the usage-stats app op and starts loading usage data only
 * when it is allowed. loadViewAds returns early while adLoading is set, so no new ad request
 * starts during one that is loading.
 */
package com.dorvilia.manager.easy.flow

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.util.FunctionEnum
import java.text.DecimalFormat
import kotlinx.coroutines.launch

class FlowViewModel : ViewModel() {
    /** 当前选中页 */
    val selectedTab = mutableIntStateOf(0)

    /** 两个页面的展示数据 */
    val pages = derivedStateOf {
        // The lambda runs only when the value is first read, so using firstPage and secondPage,
        // which are declared below, works once the object is built.
        listOf(firstPage.value, secondPage.value)
    }
    /** 当前选中页的展示数据 */
    val pageTitle = derivedStateOf {
        // Tab 0 gives the first page, and every other index gives the second.
        if (selectedTab.intValue == 0) firstPage.value else secondPage.value
    }

    /** 是否已授予使用情况访问权限 */
    val appUsageGranted = mutableStateOf(false)


    val firstPage = mutableStateOf(PageInfo(CategoryItem(AnnotatedString.Builder().toAnnotatedString(), R.string.i4)))
    val secondPage = mutableStateOf(PageInfo(CategoryItem(AnnotatedString.Builder().toAnnotatedString(), R.string.i6)))
    val networkStateChecked = mutableStateOf(false)
    /**
     * This stays true while either page title is empty, and both pages start with empty titles.
     */
    val hasPendingPage = derivedStateOf {
        firstPage.value.title.value.isEmpty() ||
                secondPage.value.title.value.isEmpty()
    }
    val adLoading = mutableStateOf(false)
    val flowFinished = MutableLiveData(false)
    val permissionDialogShown = mutableStateOf(false)
    val isScanning = mutableStateOf(true)
    val isScanFinished = mutableStateOf(false)
    val openMainOnFinish = mutableStateOf(false)

    // The exit dialog, which back opens while the data still loads
    val isBackDialogShown = mutableStateOf(false)
    /**
     * This is the same state object as isScanning, so a write through either name is seen through
     * both.
     */
    val showInsertedBack = isScanning
    fun showBackDialog() { isBackDialogShown.value = true }
    fun dismissBackDialog() { isBackDialogShown.value = false }

    @Composable
    fun Init() {
        val context = LocalContext.current
        val isInspection = LocalInspectionMode.current
        // With key Unit the effect runs once each time Init enters composition, and it is
        // cancelled when Init leaves.
        LaunchedEffect(Unit) {
            initFlow(isInspection, context)
        }
    }

    fun updateAppUsagePermissionState(context: Context) {
        val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // unsafeCheckOpNoThrow exists from API 29. Older releases use checkOpNoThrow with the op's
        // string name.
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            manager.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                context.applicationInfo.uid,
                context.packageName
            ) else manager.checkOpNoThrow(
            "android:get_usage_stats",
            context.applicationInfo.uid, context.packageName
        )
        appUsageGranted.value = mode == AppOpsManager.MODE_ALLOWED
        if (appUsageGranted.value) {
            // The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
            viewModelScope.launch {
                loadUsageData(context)
            }
        }
    }

    fun loadViewAds(
        activity: Activity, functionEnum: FunctionEnum, labelFlag: Boolean = false,
        badgeFlag: Boolean = false, onFinished: () -> Any
    ) {
        // The request is dropped here without calling onFinished.
        if (adLoading.value) {
            return
        }
        val scenesName = functionEnum.getFunctionLabel(
            labelFlag,
            badgeFlag
        )
        functionEnum.toString()
        // adLoading takes whatever canShowAd returns for the scene, so it can be false while
        // showActivityAds still runs.
        adLoading.value = SwiftAdsControl.canShowAd(scenesName)
        // onShown only clears the flag. onSkip clears it and then calls onFinished.
        SwiftAdsControl.showActivityAds(
            activity,
            scenesName,
            onShown = { adLoading.value = false },
            onSkip = {
                adLoading.value = false
                onFinished()
            }
        )
    }




    /** 将字节数格式化为（数值，单位），按 1000 进位 */
    companion object {
        /**
         * Units step by 1000, not 1024. For example, 1_500_000 bytes is at least 1_000_000 but
         * below 1_000_000_000, so the value is formatter's rendering of 1.5 with the unit MB.
         */
        fun formatSize(formatter: DecimalFormat, bytes: Long): Pair<String, String> {
            if (bytes == 0L) {
                return Pair("0", "B")
            }
            // A Float keeps about seven significant digits, which is enough for the scaled value
            // shown.
            val f = bytes.toFloat()
            return when {
                // Values below 1000 show the raw Long without the formatter, and this includes
                // negative values.
                f < 1_000f -> Pair("$bytes", "B")
                f < 1_000_000f -> Pair("${formatter.format(f / 1000f)}", "KB")
                f < 1_000_000_000f -> Pair("${formatter.format(f / 1000000f)}", "MB")
                else -> Pair("${formatter.format(f / 1000000000f)}", "GB")
            }
        }
    }





}
