/*
 * Reloads data for the selected provider, pads the run to at least two seconds, then posts true to
 * permissionLiveData and clears isLoadingApps.
 */
package com.dorvilia.manager.easy.appusage

import android.content.Context
import kotlinx.coroutines.delay

suspend fun AppUsageViewModel.updatePermissionStateCoroutine(context: Context) {
    // 1. 记录加载开始的时间
    val startTime = System.currentTimeMillis()

    val selectedTabItemValue = selectedTabItem.value as UsageProvider
    // 2. 执行加载逻辑
    loadAllAppInfo(selectedTabItemValue,context)

    // 3. 计算加载所花费的时间
    val elapsedTime = System.currentTimeMillis() - startTime

    // 4. 如果加载速度较快，补足延迟使总耗时至少2秒
    val remainingTime = 2000 - elapsedTime
    // A 500 ms load waits another 1500 ms; a load over 2000 ms adds no delay.
    if (remainingTime > 0) {
        delay(remainingTime)
    }

    // 5. 所有操作完成，更新状态
    // 确保在主线程更新对外暴露的LiveData
    permissionLiveData.postValue(true)
    isLoadingApps.value = false
}
