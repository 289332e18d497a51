package com.dorvilia.manager.easy.appusage

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Process
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.theme.AppColors
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.util.FunctionEnum
import kotlinx.coroutines.coroutineScope

// App usage: usage access, the scan, the pie chart of the top apps and the two lists (time used, opens)
class AppUsageViewModel : ViewModel() {
    val finishEvent = MutableLiveData<Boolean>()
    // The function's ad is loading
    val isAdShowing = mutableStateOf(false)
    val adState get() = isAdShowing
    // Usage access is granted (set again by initPermissionCoroutine)
    val isLoading = mutableStateOf(hasUsageStatsPermission(App.instance))
    val hasPermission get() = isLoading
    // 2 while the apps load, 3 once the result shows
    @JvmField val selectedTab = mutableIntStateOf(1)
    val isLoadingApps = mutableStateOf(true)
    val permissionLiveData = MutableLiveData(false)
    // The exit dialog
    val isDialogVisible = mutableStateOf(false)
    val dialogVisible get() = isDialogVisible
    // The period popup
    val showDialog = mutableStateOf(false)
    val appList = mutableStateListOf<ChartInfo>()
    val searchQuery = mutableStateOf("")
    val userAppList = mutableStateListOf<AppUsageInfo>()
    val systemAppList = mutableStateListOf<AppUsageInfo>()
    val chooseItems = listOf(
        UsageProvider(R.string.usage_today, true, 0),
        UsageProvider(R.string.usage_7_days, false, -6),
        UsageProvider(R.string.usage_30_days, false, -29),
    )
    val selectedTabItem = mutableStateOf<Any?>(chooseItems[0])
    // The scan page: access granted, result not shown yet
    val scanFinished = derivedStateOf(AppUsageStateAction(this, 3) as () -> Boolean)
    // The result shows: back leaves at once, the period can be picked
    val isEmptyState = derivedStateOf(AppUsageStateAction(this, 0) as () -> Boolean)
    val isResultShown = derivedStateOf(AppUsageStateAction(this, 1) as () -> Boolean)
    val colorPalette get() = Companion.colorPalette

    fun pageList(index: Int): SnapshotStateList<*> = if (index == 0) userAppList else systemAppList

    fun showExitDialog() {
        isDialogVisible.value = true
    }

    fun hideExitDialog() {
        isDialogVisible.value = false
    }

    suspend fun onPermissionResult(context: Context) = initPermissionCoroutine(context)

    // Back from an app's settings page: whether each row's app can still be stopped
    fun onAppDetailsResult(context: Context, list: SnapshotStateList<*>) {
        val update = AppUsageUpdateAction(list as SnapshotStateList<AppUsageInfo>, this, context)
        list.indices.forEach { update(it) }
    }

    suspend fun selectTab(context: Context, item: UsageProvider) = coroutineScope {
        ChooseItemClickAction(this@AppUsageViewModel, item, context, this, showDialog).invoke()
    }

    suspend fun loadAppUsage(context: Context) = updatePermissionStateCoroutine(context)

    fun getAppLabel(context: Context, packageName: String): String = try {
        val pm = context.packageManager
        pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
    } catch (e: Exception) {
        packageName
    }

    // The function's ad, then onFinish
    fun requestPermission(activity: Activity, functionEnum: FunctionEnum, showLoading: Boolean = false, onFinish: () -> Any?) {
        val label = functionEnum.getFunctionLabel(isReturn = showLoading)
        isAdShowing.value = SwiftAdsControl.canShowAd(label)
        SwiftAdsControl.showActivityAds(activity, label, { isAdShowing.value = false }) {
            isAdShowing.value = false
            onFinish()
        }
    }

    @Composable
    fun Init() {
        val context = LocalContext.current
        LaunchedEffect(Unit) { initPermissionCoroutine(context) }
    }

    @Composable
    fun ObserveLifecycle() = Init()

    fun hasUsageStatsPermission(context: Context) = Companion.hasUsageStatsPermission(context)

    fun isEligibleApp(packageName: String, progress: Float, context: Context) = Companion.isEligibleApp(packageName, progress, context)

    companion object {
        // The pie chart: the top three apps, then the others
        @JvmField
        val colorPalette = listOf(AppColors.ColorBrand, AppColors.ColorSuccess, AppColors.ColorDanger, AppColors.ColorGrey4)

        fun hasUsageStatsPermission(context: Context): Boolean {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
        }

        // Whether the app can be stopped from its settings page: another, non-system app that is not stopped
        fun isEligibleApp(packageName: String, progress: Float, context: Context): Boolean = try {
            val flags = context.packageManager.getApplicationInfo(packageName, 0).flags
            packageName != context.packageName && flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_STOPPED) == 0
        } catch (e: Exception) {
            false
        }
    }
}
