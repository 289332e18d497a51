/*
 * Runs one scan-screen action on EasyFileNacsActivity, chosen by actionIndex when invoked as a
 * ZeroArgCallback. The actions resume result navigation, go back, request storage access, or run a
 * recall flow that shows a function ad and then finishes through a nested index-4 task.
 */
package com.dorvilia.manager.easy.file.scan

import com.dorvilia.manager.easy.App
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import codeless.PermissionChecker
import com.dorvilia.manager.easy.file.common.FileManageUtils

class ScanActionTask(
    val activity: EasyFileNacsActivity,
    val actionIndex: Int,
) : TaskContracts.ZeroArgCallback {
    override operator fun invoke() {
        when (actionIndex) {
            // Without a fileType there is nothing to open; the navigation lock is then released so
            // openResultActivity is not skipped.
            0 -> { val fileType = activity.fileType ?: return; val viewModel = activity.viewModel; viewModel.isNavigating.value = false
                viewModel.resumeTask(activity, fileType, activity.isRecall) }
            1 -> activity.onBackPressed()
            // API 30 and up uses the manage-storage request, while older versions use runtime
            // permissions with request code 10.
            2 -> if (Build.VERSION.SDK_INT >= 30) {
                PermissionChecker.requestManageStorage(activity)
            } else {
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    activity.loadFileType()
                } else {
                    // Settings open only when hasSdPermission is true and the system would show no
                    // rationale for write access.
                    val shouldOpenSettings = FileManageUtils.hasSdPermission() && activity.let {
                        !ActivityCompat.shouldShowRequestPermissionRationale(it, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    if (shouldOpenSettings) {
                        PermissionChecker.openAppSettings(activity, 10)
                    } else {
                        val sp = App.instance.getSharedPreferences("file_manage_params", Context.MODE_PRIVATE)
                        sp.edit().putBoolean("has_sd_permission", true).apply()
                        ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE), 10)
                    }
                }
            }
            // Index 4 falls to the else branch, so the ad's callback ends in showAdAndFinish.
            3 -> { activity.viewModel.recallPending = true; activity.viewModel.isNavigating.value = false
                activity.viewModel.showFunctionAd(activity, activity.functionEnum, ScanActionTask(activity, 4)) }
            else -> activity.showAdAndFinish()
        }
    }
}
