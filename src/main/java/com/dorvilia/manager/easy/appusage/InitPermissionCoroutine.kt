/*
 * Checks usage-stats access and stores the result in isLoading. If access is granted, it switches
 * selectedTab to 2, loads data for selectedTabItem, pads the whole run to at least two seconds,
 * posts true to permissionLiveData and clears isLoadingApps. It then shows the dialog when the
 * launching Activity's intent carries key_is_recall.
 */
package com.dorvilia.manager.easy.appusage

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.delay

// 这个函数将作为 AppUsageViewModel 的一个扩展函数
suspend fun AppUsageViewModel.initPermissionCoroutine(context: Context) {
    // 1. 记录是否已授予使用情况访问权限
    isLoading.value = hasUsageStatsPermission(context)

    // 2. 未授权则直接返回
    if (!isLoading.value) return
    selectedTab.intValue = 2
    val startTime = System.currentTimeMillis()
    // Throws ClassCastException if selectedTabItem does not hold a UsageProvider.
    loadAllAppInfo(selectedTabItem.value as UsageProvider, context)
    val elapsedTime = System.currentTimeMillis() - startTime
    // 如果加载速度较快，补足延迟使总耗时至少2秒
    val remainingTime = 2000 - elapsedTime
    if (remainingTime > 0) {
        delay(remainingTime)
    }
    // 4. 所有操作完成，更新状态
    // 确保在主线程更新对外暴露的LiveData
    permissionLiveData.postValue(true)
    isLoadingApps.value = false
    // 获取当前activity
    var currentActivity: Activity? = null
    // A non-Activity context leaves isDialogVisible unchanged.
    if (context is Activity) {
        currentActivity = context
    }
    if (currentActivity != null) {
        // 获取当前activity 传递过来得参数 如果没有值 默认是false
        val isFromRecall =
            currentActivity.intent?.getBooleanExtra("key_is_recall", false) ?: false
        // 设置dialog是否显示
        isDialogVisible.value = isFromRecall
    }
}
