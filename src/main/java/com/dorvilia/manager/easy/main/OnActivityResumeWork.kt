package com.dorvilia.manager.easy.main

import appcontext.AppContextProvider
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.util.SystemInfoUtil

internal class OnActivityResumeWork(private val mainViewModel: MainViewModel) {
    fun run() {
        val app = App.instance
        mainViewModel.storageUsage.value = SystemInfoUtil.getMemoryInfo(AppContextProvider.getContext())

        // Multiplying by 1.0f forces float division, so 3 used of 8 total gives 37.5, which toInt
        // truncates to 37. A zero total gives 0 or Int.MAX_VALUE.
        mainViewModel.storageThreshold.intValue =
            (mainViewModel.storageUsage.value.use.bytes * 1.0f / mainViewModel.storageUsage.value.total.bytes * 100).toInt()

        println(": ${mainViewModel.storageUsage.value.use.bytes}")
        println(": ${mainViewModel.storageUsage.value.total.bytes}")
        println("ramUsePercent: ${mainViewModel.storageThreshold.intValue}")

        mainViewModel.memoryUsage.value = SystemInfoUtil.getStorageUsage()

        // This uses the same truncated percentage formula on the usage read just above.
        mainViewModel.batteryLevel.intValue =
            (mainViewModel.memoryUsage.value.use.bytes * 1.0f / mainViewModel.memoryUsage.value.total.bytes * 100).toInt()

    }
}
