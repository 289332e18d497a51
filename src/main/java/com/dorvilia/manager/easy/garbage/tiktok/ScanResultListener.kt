/*
 * Turns a finished file scan into the TikTok cleaner's video list and summary group on the view
 * model, then shows either the completion screen or the results. The scanner calls onResult with
 * its entries, and the work runs in the view model's coroutine scope: scannedItems is filled
 * first, then groups is built from it. It reads lastScanTime and backPressed and writes
 * hasPendingTask and isBusy, state that startScan and the screen also use. onError only logs, and
 * onCancel does nothing.
 */
package com.dorvilia.manager.easy.garbage.tiktok

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.file.scanner.sdk.ScanFile
import com.file.scanner.sdk.ScanGroup
import com.file.scanner.sdk.TimeoutCallback
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.FileItem
import com.dorvilia.manager.easy.garbage.GarbageGroup
import com.dorvilia.manager.easy.util.FunctionEnum
import com.dorvilia.manager.easy.util.SystemInfoUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanResultListener(
    private val viewModel: TiktokCleanViewModel,
    private val activity: Activity
) : TimeoutCallback {

    override fun onResult(files: List<ScanFile>) {
        viewModel.viewModelScope.launch {
            println("video size ${files.size}")
            // Cleared first so that a repeated result replaces the list instead of adding to it.
            viewModel.scannedItems.clear()
            // One drawable is loaded once and shared by every listed item.
            val drawable = ContextCompat.getDrawable(App.instance, R.drawable.lt)!!
            val groups = files.filterIsInstance<ScanGroup>()
            groups.forEach { group ->
                group.items.forEach { item ->
                    val sizeText = SystemInfoUtil.formatSize(item.size)
                    // Joins both parts of the pair that formatSize returns into one display
                    // string.
                    val value = "${sizeText.first}${sizeText.second}"
                    // Only video entries (type 8) are listed
                    if (item.type == 8L) {
                        viewModel.scannedItems.add(
                            FileItem(
                                name = "${item.name}",
                                drawable = drawable,
                                size = item.size,
                                formatSize = value,
                                path = "${item.path}",
                                selected = true
                            )
                        )
                    }
                }
                // This runs once per ScanGroup, and each pass drops the previous group and
                // rebuilds one group over all items gathered so far. After the loop only one group
                // remains.
                viewModel.groups.clear()
                val totalSize = viewModel.scannedItems.sumOf { it.size }
                val formatSize = SystemInfoUtil.formatSize(totalSize)
                viewModel.groups.add(
                    GarbageGroup(
                        name = App.instance.getString(R.string.hz),
                        size = totalSize,
                        formatSize = "${formatSize.first}${formatSize.second}",
                        selected = true,
                        fileItems = viewModel.scannedItems,
                        isExpanded = false
                    )
                )
            }

            var total = 0L
            viewModel.groups.forEach { group ->
                total += group.size
            }
            // An empty result sends the user to the completion screen and closes this activity,
            // but the steps below still run afterwards.
            if (total == 0L) {
                com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity.start(
                    activity,
                    FunctionEnum.CLEANER_TIKTOK,
                    activity.getString(R.string.pl),
                    activity.getString(R.string.pk),
                    false,
                    false,
                    false
                )
                activity.finish()
            }
            viewModel.hasPendingTask.value = true
            // Keep the scanning state visible for a moment when the scan finished quickly
            val now = System.currentTimeMillis()
            val elapsed = now - viewModel.lastScanTime.value
            // Example: a scan stamped at 10000 ms that reports at 10600 ms gives an elapsed time
            // of 600, which is under 2000, so busy stays on for 1500 ms more.
            if (elapsed < 2000) {
                delay(1500)
            }
            // After a back press, isBusy is left true.
            if (!viewModel.backPressed.value) {
                viewModel.isBusy.value = false
            }
        }
    }

    override fun onError(file: ScanFile?) {
        println("onEmitOne: ${file?.path}")
    }

    override fun onCancel() {}
}
