/*
 * Refreshes the view model's usage figures by reading two used/total pairs from SystemInfoUtil and
 * storing each pair with a whole-number percentage.
 */
package com.dorvilia.manager.easy.main

import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.util.SystemInfoUtil

internal class OnActivityResumeWork(private val mainViewModel: MainViewModel) {
    fun run() {
        val app = App.instance
        mainViewModel.storageUsage.value = SystemInfoUtil.getMemoryInfo(App.instance)

        // Multiplying by 1.0f forces float division, and toInt truncates: 3 of 8 gives 37.5, then
        // 37. A zero total gives 0 when use is also 0, otherwise Int.MAX_VALUE.
        mainViewModel.storageThreshold.intValue =
            (mainViewModel.storageUsage.value.use.size * 1.0f / mainViewModel.storageUsage.value.total.size * 100).toInt()

        println(": ${mainViewModel.storageUsage.value.use.size}")
        println(": ${mainViewModel.storageUsage.value.total.size}")
        println("ramUsePercent: ${mainViewModel.storageThreshold.intValue}")

        mainViewModel.memoryUsage.value = SystemInfoUtil.getStorageUsage()

        mainViewModel.batteryLevel.intValue =
            (mainViewModel.memoryUsage.value.use.size * 1.0f / mainViewModel.memoryUsage.value.total.size * 100).toInt()

    }
}
