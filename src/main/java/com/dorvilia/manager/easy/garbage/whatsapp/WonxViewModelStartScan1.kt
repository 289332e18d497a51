/*
 * Starts a WhatsApp media scan, or skips it when the last one is recent. It records the start
 * time, sets the busy flag and logs a scan-start event. It then compares the current time with the
 * stored last-scan time. A new scan sends its results to ScanResultListener through a
 * ScanResultCollector, and a recent one goes straight to showResultsAfterDelay.
 */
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
import scanfilter.TypeFilter
import app.scan.collector.ScanResultCollector
import android.content.SharedPreferences
import com.dorvilia.manager.easy.dialog.getFunctionLabel
import app.analytics.AnalyticsTracker

fun WonxViewModel.startScanTask(context: Activity) {
    // onScanFinish reads this time to decide whether to add its 1500 ms pause.
    scanStartTime.value = System.currentTimeMillis()
    isBusy.value = true
    AnalyticsTracker.getInstance().track(
        StringConstants.SCAN_START,
        mapOf(
            EventParams.FUNCTION to getFunctionLabel(functionEnum.value),
            EventParams.SOURCE to isRecommend,
            EventParams.ENTRY to isRecall
        )
    )
    // A missing key gives 0L, so the elapsed time is very large and a first run always scans.
    val lastScanTime = (WonxViewModel.preferences as SharedPreferences).getLong(AppConfig.lastWhatsappScanKey.value as String, 0L)
    // scan again only when the last scan is more than ten minutes old
    if (System.currentTimeMillis() - lastScanTime > 600000L) {
        val application = App.instance
        val path = ScannerSdk.getMediaPath(AppConfig.PKG_NAME_WHATS_APP)
        val callback = ScanResultListener(this, context)
        val targets = arrayListOf<Any>(path)
        val options = TypeFilter(-1L)
        val scanCallbackBridge = ScanResultCollector(application, callback, options, false)
        val fileScanner = FileScanner(application, scanCallbackBridge)
        // Returning here keeps the delayed-results path for the skipped-scan case only.
        fileScanner.startScan(targets, scanCallbackBridge)
        return
    }
    viewModelScope.launch {
        showResultsAfterDelay(context)
    }
}
