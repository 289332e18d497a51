/*
 * Decides whether to scan. If the stored last scan time is more than ten minutes old, it scans
 * every top-level entry of external storage and reports through ScanResultListener. Otherwise it
 * runs ScanDoneDelayAction in viewModelScope.
 */
package com.dorvilia.manager.easy.garbage.all

import com.dorvilia.manager.easy.App
import scanfilter.TypeFilter
import android.content.SharedPreferences
import android.app.Activity
import android.os.Environment
import androidx.lifecycle.viewModelScope
import app.scan.collector.JunkScanner
import com.file.scanner.sdk.FileScanner
import com.dorvilia.manager.easy.util.AppConfig
import kotlinx.coroutines.launch

class StartScanAction(
    private val viewModel: GiudaViewModel,
    private val context: Activity) {
    fun run() {

        // The threshold is 10 * 60 * 1000 = 600000 ms. A missing key reads as 0, so the elapsed
        // time is always over the limit and a scan starts.
        if (System.currentTimeMillis() - (GiudaViewModel.preferencesLazy.value as SharedPreferences).getLong(AppConfig.lastScanTimeKey.value as String, 0) > 10 * 60 * 1000
        ) {
            // 扫描路径
            val paths = mutableListOf<String>()
            val externalStoragePath = Environment.getExternalStorageDirectory()
            val externalFiles = externalStoragePath.listFiles()

            // listFiles returns null when the directory cannot be read; paths then stays empty and
            // the scan is started with no paths.
            if (externalFiles != null) {
                for (f in externalFiles) {
                    paths.add(f.absolutePath)
                }
            }

            val appContext = App.instance
            val scanResultListener: ScanResultListener = ScanResultListener(viewModel, context)
            val typeFilter = TypeFilter(256L)
            val junkScanner = JunkScanner(appContext, scanResultListener,typeFilter, false)
            val fileScanner = FileScanner(appContext, junkScanner)
            // The same junkScanner instance is passed both to the FileScanner constructor and to
            // startScan.
            fileScanner.startScan(ArrayList<Any>(paths), junkScanner)
        } else {
            viewModel.viewModelScope.launch {
                ScanDoneDelayAction(viewModel, context).run()
            }
        }
    }
}
