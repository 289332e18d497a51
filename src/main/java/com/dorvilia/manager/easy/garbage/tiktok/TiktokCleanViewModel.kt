/*
 * Drives the TikTok cleaner scan and holds the state that its screen reads. startScan builds the
 * folder list and hands FileScanner a collector that wraps ScanResultListener, and the listener
 * later fills scannedItems and groups and clears isBusy. lastScanTime, hasPendingTask and isBusy
 * are shared with that listener. updateSelected edits scannedItems, which is the same list the
 * summary group holds.
 */
package com.dorvilia.manager.easy.garbage.tiktok

import android.app.Activity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.scan.collector.ScanResultCollector
import com.file.scanner.sdk.FileScanner
import androidx.documentfile.provider.DocumentFile
import com.file.scanner.sdk.ScannerSdk
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.GcBaseViewModel
import com.dorvilia.manager.easy.garbage.FileItem
import com.dorvilia.manager.easy.util.AppConfig
import com.dorvilia.manager.easy.util.FunctionEnum
import kotlinx.coroutines.launch
import scanfilter.TypeFilter

class TiktokCleanViewModel : GcBaseViewModel() {
    init {
        functionEnum.value = FunctionEnum.CLEANER_TIKTOK
    }

    fun startScan(activity: Activity) {
        println("file startScan1")
        // Won't start without permission or while busy. The listener sets hasPendingTask after a
        // result, so later calls return here until that flag is cleared.
        if (!permissionGranted.value || hasPendingTask.value || isBusy.value) {
            return
        }
        println("file startScan2")
        viewModelScope.launch {
            // Stamped before the scan starts so that the listener can measure how long the scan
            // took.
            lastScanTime.value = System.currentTimeMillis()
            isBusy.value = true

            // Each TikTok folder is walked as a file path, or through its granted document tree.
            val filters = arrayListOf<Any>()
            for (path in listOf(AppConfig.tiktokPath1, AppConfig.tiktokPath2)) {
                // A folder of path type 1 whose permission is present is passed as a DocumentFile
                // tree. Any other folder is passed as its plain path string, so filters can hold
                // both kinds.
                filters.add(if (ScannerSdk.getPathType(App.instance, path) == 1 && !ScannerSdk.isPermissionMissing(App.instance, path)) DocumentFile.fromTreeUri(App.instance, ScannerSdk.toTreeUri(path))!! else path)
            }
            println("file startScan3")

            // Scan type 8: the video files listed by ScanResultListener
            val timeoutToken = ScanResultCollector(
                App.instance, ScanResultListener(this@TiktokCleanViewModel, activity), TypeFilter(
                    8L), false
            )

            // The same collector is given to the scanner and is also passed with the folders to
            // startScan.
            val scanner = FileScanner(App.instance, timeoutToken)
            scanner.startScan(filters, timeoutToken)
        }
    }

    override fun launchPermissionRequest(context: Activity) {
        // No permission dialog is shown here. It opens the completion screen with the same
        // arguments used for an empty result, then finishes the activity.
        com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity.start(
            context,
            FunctionEnum.CLEANER_TIKTOK,
            context.getString(R.string.pl),
            context.getString(R.string.pk),
            false,
            false,
            false
        )
        context.finish()
    }

    val scannedItems = mutableStateListOf<FileItem>()
    val lastScanTime = mutableStateOf(0L)
    override fun checkPermission() {
    }

    val isLoading = mutableStateOf(false)

    // Flips one video's selection; the group's file list is this same list
    fun updateSelected(item: FileItem, selected: Boolean) {
        // indexOf matches by equals, and an item not found in the list is ignored.
        val index = scannedItems.indexOf(item)
        // The stored value is the opposite of the argument, so callers pass the item's current
        // state. Replacing the element makes the state list notify its readers.
        if (index >= 0) scannedItems[index] = item.copy(selected = !selected)
    }
    val hasResult = mutableStateOf(false)
}
