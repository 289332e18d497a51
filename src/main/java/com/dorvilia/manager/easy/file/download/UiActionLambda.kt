/*
 * Runs one of several UI actions from a single invoke() call, picked by caseIndex, casting the
 * untyped slots capture1, host and state to whatever that branch needs. Callers must fill the
 * slots with the classes their case expects, or a cast fails when the action fires. Several
 * branches write Compose MutableState holders, and invoke returns Unit whichever branch runs.
 */
package com.dorvilia.manager.easy.file.download

import analytics.Analytics
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import file.util.openWebView
import codeless.PermissionChecker
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.preview.EasyFilePreviewActivity
import com.dorvilia.manager.easy.main.MainViewModel
import com.dorvilia.manager.easy.main.settings.toolbar.EasyNotificationToolBarActivity
import com.dorvilia.manager.easy.main.settings.toolbar.EasyNotificationUtils
import com.dorvilia.manager.easy.network.EasyNedfsdtsdActivity
import com.dorvilia.manager.easy.network.NetworkScanViewModel
import com.dorvilia.manager.easy.notification.NotificationHelper
import com.dorvilia.manager.easy.util.FunctionEnum
import com.dorvilia.manager.easy.util.FunctionLauncher
import com.dorvilia.manager.easy.util.StringConstants
import events.AnalyticsEvents

// Click handlers shared by several screens; caseIndex selects which one runs.
class UiActionLambda(
    val capture1: Any?,
    val caseIndex: Int,
    val host: Any?,
    val state: Any?,
) : ComposeCallbacks.ValueSupplier {

    /**
     * Takes the activity in third position and stores it as host, so callers passing state first
     * still fill the same slots as the primary constructor.
     */
    constructor(
        state: MutableState<*>,
        capture1: Any?,
        activity: ComponentActivity,
        caseIndex: Int
    ) : this(capture1, caseIndex, activity, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Any caseIndex other than 0 to 4, negative values included, falls through to the
        // notification toolbar branch.
        when (caseIndex) {
            0 -> {
                val a = capture1 as EasyFileDownloadActivity
                // Only the media of items marked selected are passed, copied into an ArrayList;
                // with none selected an empty list is still handed on.
                val selected = a.viewModel.items.filter { it.isSelected }.map { it.media }
                FileManageUtils.openFileManage(a, host as com.dorvilia.manager.easy.file.common.FileType, ArrayList(selected), a.isRecall)
                (state as MutableState<Boolean>).value = false
            }
            // Like case 0, only the selected preview items are passed on.
            1 -> {
                val a = capture1 as EasyFilePreviewActivity
                val selected = a.previewState.selectedItems.map { it.media }
                FileManageUtils.openFileManage(a, host as com.dorvilia.manager.easy.file.common.FileType, ArrayList(selected), a.isRecall)
                (state as MutableState<Boolean>).value = false
            }
            2 -> {
                val a = capture1 as MainViewModel
                a.isAdLoading.value = false
                FunctionLauncher.launchFunction(host as android.app.Activity, state as FunctionEnum, false, false)
            }
            3 -> {
                // When the Boolean in state is false the branch only opens the system Wi-Fi
                // settings screen; when true it tries to start a network scan.
                val enabled = (state as MutableState<Boolean>).value
                val target = host as EasyNedfsdtsdActivity
                if (enabled) {
                    val a = capture1 as NetworkScanViewModel
                    if (NetworkScanViewModel.checkLocationPermission(target)) {
                        Analytics.getInstance()
                            .track(AnalyticsEvents.NETWORK_SCAN_PERMISSION_GRANTED, null)
                        a.startNetworkScan()
                    } else {
                        Analytics.getInstance()
                            .track(AnalyticsEvents.NETWORK_SCAN_PERMISSION_MISSING, null)
                        // The permission is checked again after logging it missing; if it is held
                        // now, the scan starts without any request.
                        if (NetworkScanViewModel.checkLocationPermission(target)) {
                            a.startNetworkScan()
                        } else {
                            val flow = a.signalState
                            // The flag records that a request was already made; with it set and no
                            // rationale to show, the system would not show the dialog again, so
                            // app settings open instead.
                            val hasRequested = flow.value.getBoolean("has_location_permission", false) &&
                                !ActivityCompat.shouldShowRequestPermissionRationale(target, Manifest.permission.ACCESS_FINE_LOCATION)
                            if (hasRequested) {
                                PermissionChecker.openAppSettings(target, 1)
                            } else {
                                // The flag is saved before requesting so the next tap can tell a
                                // first request from a repeat one.
                                flow.value.edit().putBoolean("has_location_permission", true).apply()
                                ActivityCompat.requestPermissions(target, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
                            }
                        }
                    }
                } else {
                    target.startActivity(Intent("android.settings.WIFI_SETTINGS"))
                }
            }
            // capture1 supplies the Context, while host and state are both passed through as
            // strings to openWebView.
            4 -> {
                val a = capture1 as Context
                openWebView(a, host as String, state as String)
            }
            else -> {
                // If the Boolean in state is true, only the Boolean in capture1 is set true and
                // nothing is stored; otherwise the toolbar is turned on and saved.
                if ((state as MutableState<Boolean>).value) {
                    (capture1 as MutableState<Boolean>).value = true
                } else {
                    val a = host as EasyNotificationToolBarActivity
                    a.isNotificationEnabled.value = true
                    EasyNotificationUtils.sharedPreferences(a)
                        .edit().putBoolean(StringConstants.KEY_NOTIFICATION_TOOLBAR, true).apply()
                    NotificationHelper.updateKeepService(true)
                }
            }
        }
        return Unit
    }
}
