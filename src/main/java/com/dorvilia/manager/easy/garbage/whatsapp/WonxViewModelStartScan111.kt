/*
 * Turns finished scan results into two file lists and their display groups, then picks the next
 * step. Each entry's items become FileItems with a formatted size, and ScanTargets.isCacheName
 * sorts them into foundFile or selectFile. The sums of those lists build two GarbageGroups. After
 * a minimum display time, the code either asks for permission or posts a true result.
 */
package com.dorvilia.manager.easy.garbage.whatsapp

import android.app.Activity
import androidx.core.content.ContextCompat
import com.file.scanner.sdk.ScanGroup as GarbageScanItem
import com.file.scanner.sdk.ScanFile
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.FileItem
import com.dorvilia.manager.easy.garbage.GarbageGroup
import com.dorvilia.manager.easy.util.SystemInfoUtil
import kotlinx.coroutines.delay
import app.scan.collector.ScanTargets

suspend fun WonxViewModel.onScanFinish(context: Activity, scanFiles: List<ScanFile?>) {
    val vm = this

    // Both lists are cleared first so that a repeated scan does not duplicate items. Groups is
    // cleared later for the same reason.
    vm.foundFile.clear()
    vm.selectFile.clear()

    // The !! throws if the drawable cannot be loaded. One icon object is shared by every item.
    val icon = ContextCompat.getDrawable(App.instance, R.drawable.lt)!!

    scanFiles.forEach {
        // Whatever the type, even for a null entry, only a GarbageScanItem adds items. Every other
        // entry is skipped.
        when (it?.type) {
            2L -> {
                if (it is GarbageScanItem) {
                    it.items.forEach {
                        val sizeInfo = SystemInfoUtil.formatSize(it.size)
                        val item = FileItem(
                            it.name, icon, it.size,
                            "${sizeInfo.first}${sizeInfo.second}", it.path, true
                        )
                        // Paths that isCacheName accepts go to foundFile, which backs the first
                        // group. All other paths go to selectFile.
                        if (ScanTargets.isCacheName(it.path))
                            vm.foundFile.add(item)
                        else {
                            vm.selectFile.add(item)
                        }
                    }
                }
            }
            8L -> {
                if (it is GarbageScanItem) {
                    it.items.forEach {
                        val sizeInfo = SystemInfoUtil.formatSize(it.size)
                        val item = FileItem(
                            it.name, icon, it.size,
                            "${sizeInfo.first}${sizeInfo.second}", it.path, true
                        )
                        if (ScanTargets.isCacheName(it.path))
                            vm.foundFile.add(item)
                        else
                            vm.selectFile.add(item)
                    }
                }
            }
            else -> {
                if (it is GarbageScanItem) {
                    it.items.forEach {
                        val sizeInfo = SystemInfoUtil.formatSize(it.size)
                        val item = FileItem(
                            it.name, icon, it.size,
                            "${sizeInfo.first}${sizeInfo.second}", it.path, true
                        )
                        if (ScanTargets.isCacheName(it.path))
                            vm.foundFile.add(item)
                        else {
                            vm.selectFile.add(item)
                        }
                    }
                }
            }

        }
    }

    vm.groups.clear()

    var size1 = 0L
    // Adds up the raw sizes before formatting, so each group label shows a single formatted total.
    vm.foundFile.forEach {
        size1 += it.size
    }
    val info = SystemInfoUtil.formatSize(size1)
    vm.groups.add(GarbageGroup(App.instance.getString(R.string.nr), size1,
        "${info.first}${info.second}", true, vm.foundFile, false))

    var size2 = 0L
    vm.selectFile.forEach {
        size2 += it.size
    }
    val info2 = SystemInfoUtil.formatSize(size2)
    vm.groups.add(
        GarbageGroup(App.instance.getString(R.string.nw), size2,
        "${info2.first}${info2.second}", true, vm.selectFile, false))
    // a scan that finished very quickly still waits a moment before moving on
    if (System.currentTimeMillis() - vm.scanStartTime.value < 2000L) {
        delay(1500L)
    }
    // If the user went back or a dialog is showing, nothing more happens and isBusy keeps its
    // current value.
    if (vm.backPressed.value == false
        && vm.showDialog.value == false
    ) {
        // An isAllSelected value of 0L leads to the permission request. Any other value clears
        // busy and posts true.
        if (vm.isAllSelected.value == 0L)
           vm.launchPermissionRequest(context)
        else {
            vm.isBusy.value = false
            vm.resultLiveData.postValue(true)
        }
    }
}
