/*
 * Holds the WhatsApp cleaner's state as Compose snapshot state, so screens that read it redraw
 * when it changes. Construction tags the function as the WhatsApp cleaner. startScan launches
 * startScanTask in the view model's scope, launchPermissionRequest hands off to another activity,
 * and checkPermission stores the current time in preferences.
 */
package com.dorvilia.manager.easy.garbage.whatsapp

import android.app.Activity
import android.content.SharedPreferences

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope

import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.GcBaseViewModel
import com.dorvilia.manager.easy.garbage.notification.ValueSupplier
import com.dorvilia.manager.easy.util.AppConfig
import com.dorvilia.manager.easy.util.FunctionEnum
import com.dorvilia.manager.easy.garbage.FileItem

import kotlinx.coroutines.launch

typealias WonxViewModel = WhatsappViewModel

class WhatsappViewModel : GcBaseViewModel() {
    companion object {
        // Preferences that keep the time of the last run
        val preferences by lazy(ValueSupplier(1))
    }
    val foundFile = mutableStateListOf<FileItem>()

    val selectFile = mutableStateListOf<FileItem>()

    val scanStartTime = mutableStateOf(0L)

    val isScanning = mutableStateOf(false)

    // Set once the folder access was asked for
    val showDialog2 = mutableStateOf(false)

    init {
        functionEnum.value = FunctionEnum.CLEANER_WHATSAPP
    }

    fun startScan(activity: Activity) {
        // A scan starts only when permission is granted and neither isBusy nor hasPendingTask is
        // set. Otherwise the call does nothing, so repeated calls while either flag is set launch
        // no second scan.
        if (permissionGranted.value && !isBusy.value && !hasPendingTask.value) {
            viewModelScope.launch {
                startScanTask(activity)
            }
        }
    }

    override fun launchPermissionRequest(context: Activity) {
        com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity.start(context, FunctionEnum.CLEANER_WHATSAPP,context.getString(R.string.pr),context.getString(
            R.string.pm), false, isRecall, isRecommend)
        // The current activity is finished right after the next one is started, so pressing back
        // does not return to it.
        context.finish()
    }

    override fun checkPermission() {

        (preferences as SharedPreferences).edit { 
            putLong(AppConfig.lastWhatsappScanKey.value as String, System.currentTimeMillis())

        }
        
    }
}
