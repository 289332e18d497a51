package com.dorvilia.manager.easy.garbage.whatsapp

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.file.scanner.sdk.FileScanner
import com.file.scanner.sdk.ScannerSdk
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity
import com.dorvilia.manager.easy.util.AppConfig
import events.EventParams
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import kotlinx.coroutines.launch
import options.ScanOptions
import scan.ScanCallbackBridge
import app.analytics.AnalyticsTracker

/**
 * Records the scan start time in totalSize; onScanFinish compares against it to decide whether to
 * add an extra wait.
 */
fun WonxViewModel.startScanTask(context: Activity) {
    totalSize.value = System.currentTimeMillis()
    isScanning.value = true
    AnalyticsTracker.getInstance().logEvent(
        StringConstants.SCAN_START,
        mapOf(
            EventParams.FUNCTION to EasyBacddActivity.getFunctionName(functionType.value),
            EventParams.SOURCE to sourceFlag,
            EventParams.ENTRY to entryFlag
        )
    )
    // A missing key reads as 0, so a first run is always older than ten minutes and starts a real
    // scan.
    val lastScanTime = prefs.getLong(AppConfig.scanTimeKey, 0L)
    // scan again only when the last scan is more than ten minutes old
    if (System.currentTimeMillis() - lastScanTime > 600000L) {
        val application = App.app
        val path = AppConfig.path
        val callback = WonxScanCallback(this, context)
        val targets = arrayListOf(ScannerSdk.primaryTarget(path), ScannerSdk.secondaryTarget(path))
        val options = ScanOptions(-1L)
        val scanCallbackBridge = ScanCallbackBridge(application, callback, options, false)
        val fileScanner = FileScanner(application, scanCallbackBridge)
        fileScanner.fileScanner(targets, scanCallbackBridge)
        // Returning here keeps the delayed startFullScan path below for recent scans only.
        return
    }
    viewModelScope.launch {
        showResultsAfterDelay(context)
    }
}
