/*
 * Holds the state of a junk scan: four observable FileItem lists, the scan start time and a
 * finished flag, on top of the permission, busy and function state from GcBaseViewModel. startScan
 * checks the permission, pending-task and busy flags, records the start time, sends an analytics
 * event and runs StartScanAction in viewModelScope. The class also stores the last scan time in
 * preferences and draws a ring for the storage percentage.
 */
package com.dorvilia.manager.easy.garbage.all

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.file.scanner.sdk.ScanFile
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.AdConfigProvider
import com.dorvilia.manager.easy.dialog.getFunctionLabel
import com.dorvilia.manager.easy.garbage.FileItem
import com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.StrokeCap
import app.ui.theme.AppColors
import com.dorvilia.manager.easy.garbage.GcBaseViewModel
import com.dorvilia.manager.easy.util.AppConfig
import com.dorvilia.manager.easy.util.FunctionEnum
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants2
import kotlinx.coroutines.launch

class GiudaViewModel : GcBaseViewModel() {

    companion object {
        /**
         * Initialized on first access by AdConfigProvider(29); checkPermission reads the value as
         * SharedPreferences.
         */
        @JvmField
        val preferencesLazy = lazy(AdConfigProvider(29))
    }

    @JvmField
    val junkFiles = mutableStateListOf<FileItem>()
    @JvmField
    val cacheFiles = mutableStateListOf<FileItem>()
    @JvmField
    val apkFiles = mutableStateListOf<FileItem>()
    @JvmField
    val residualFiles = mutableStateListOf<FileItem>()
    @JvmField
    val scanStartTime = mutableStateOf(0L)
    val isScanFinished = mutableStateOf(false)

    fun startScan(activity: Activity?) {
        if (permissionGranted.value && !hasPendingTask.value) {
            if (isBusy.value) {
                return
            }
            // isBusy is set before the coroutine launches, so a second call made while a scan runs
            // returns at the check above; activity must be non-null here, because it is forced
            // with !! inside the coroutine.
            scanStartTime.value = System.currentTimeMillis()
            isBusy.value = true
            val tracker = AnalyticsTracker.getInstance()
            tracker.track(
                StringConstants.SCAN_START_EVENT,
                mapOf(
                    Pair(StringConstants2.FUNCTION_KEY, getFunctionLabel(functionEnum.value)),
                    Pair(StringConstants2.RECOMMEND_KEY, isRecommend),
                    Pair(StringConstants2.RECALL_KEY, isRecall)
                )
            )
            viewModelScope.launch {
                StartScanAction(this@GiudaViewModel, activity!!).run()
            }
        }
    }

    override fun launchPermissionRequest(context: Activity) {
        // Opens EasyBacddActivity for FunctionEnum.GC with two string resources and the recall and
        // recommend flags, then finishes the caller so it leaves the back stack.
        EasyBacddActivity.start(context, FunctionEnum.GC, context.getString(R.string.pl), context.getString(R.string.pk), false, isRecall, isRecommend)
        context.finish()
    }

    override fun checkPermission() {
        (preferencesLazy.value as SharedPreferences).edit().putLong(AppConfig.lastScanTimeKey.value as String, System.currentTimeMillis()).apply()
    }

    // The ring of the junk's share of the storage
    fun onDraw(scope: DrawScope) {
        scope.drawCircle(AppColors.ColorPrimary.copy(alpha = 0.1f), style = Stroke(12f))
        // Maps a percentage to degrees: 25 gives a 90 degree sweep that starts at 12 o'clock (-90)
        // and runs clockwise, and a negative value draws no arc.
        val sweep = (storagePercent.value * 3.6).toFloat()
        if (sweep >= 0f) scope.drawArc(AppColors.ColorPrimary, -90f, sweep, false, style = Stroke(12f, cap = StrokeCap.Round))
    }
}
