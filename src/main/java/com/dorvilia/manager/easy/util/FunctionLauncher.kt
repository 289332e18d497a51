/*
 * Turns a FunctionEnum choice into a screen launch. launchFunction first checks that TikTok or
 * WhatsApp is installed before their cleaners run; if the app is missing it shows a short toast
 * and returns. It then maps the enum to an Intent for the matching activity. Every launched intent
 * carries isRecall under "key_is_recall", and several also carry isRecommend under
 * "key_is_recommend". The ten file-management entries share startScanFile, which opens one
 * scanning screen and tells it which FileType to show. No state is kept between calls.
 */
package com.dorvilia.manager.easy.util

import com.dorvilia.manager.easy.App
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.appusage.EasyApptfsagsActivity
import com.dorvilia.manager.easy.battery.EasyBrifjkgActivity
import com.dorvilia.manager.easy.device.EasyDxdgeActivity
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.scan.EasyFileNacsActivity
import com.dorvilia.manager.easy.flow.EasyFlowActivity
import com.dorvilia.manager.easy.garbage.all.EasyGiudaActivity
import com.dorvilia.manager.easy.garbage.notification.EasyNtfActivity
import com.dorvilia.manager.easy.garbage.tiktok.EasyTusxtActivity
import com.dorvilia.manager.easy.garbage.whatsapp.EasyWonxActivity
import com.dorvilia.manager.easy.network.EasyNedfsdtsdActivity
import com.dorvilia.manager.easy.speed.EasyNtezdgsActivity

/**
 * A singleton with no fields, so launchFunction can be called from anywhere that holds a Context,
 * without creating an instance.
 */
object FunctionLauncher {
    /**
     * Any Context works, not only an Activity: each launching branch adds FLAG_ACTIVITY_NEW_TASK
     * for a non-Activity context, which Android requires when starting an activity from outside an
     * activity. isRecall and isRecommend default to false, so a plain call launches with both
     * extras off.
     */
    fun launchFunction(
        context: Context,
        functionEnum: FunctionEnum,
        isRecall: Boolean = false,
        isRecommend: Boolean = false
    ) {
        // The install checks run before the when block, so a missing app ends the call with a
        // toast and no activity is started.
        if (functionEnum == FunctionEnum.CLEANER_TIKTOK) {
            // either of the two TikTok packages has to be installed
            val packageManager = App.instance.packageManager
            try {
                // getPackageInfo with flags 0 throws when the package is absent, so returning
                // normally means installed. The primary package is tried first, and the fallback
                // only when this lookup throws.
                packageManager.getPackageInfo(AppConfig.PKG_NAME_TIKTOK, 0)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception from the first lookup, not only NameNotFoundException, leads on to
                // the fallback lookup.
                try {
                    packageManager.getPackageInfo(AppConfig.PKG_NAME_TIKTOK_FALLBACK, 0)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    // Both lookups failed, so the user sees string po and nothing is launched.
                    showToast(context, context.resources.getText(R.string.po))
                    return
                }
            }
        }
        if (functionEnum == FunctionEnum.CLEANER_WHATSAPP) {
            // isInstall stays false unless the lookup returns normally, so a null packageManager
            // also counts as not installed.
            var isInstall = false
            val packageManager = context.packageManager
            if (packageManager != null) {
                try {
                    // Only NameNotFoundException is caught here, so any other exception from this
                    // lookup propagates to the caller.
                    packageManager.getPackageInfo(AppConfig.PKG_NAME_WHATS_APP, 0)
                    isInstall = true
                } catch (e: PackageManager.NameNotFoundException) {
                    // not installed
                }
            }
            if (!isInstall) {
                showToast(context, context.resources.getText(R.string.pp))
                return
            }
        }
        // The CLEANER_TIKTOK and CLEANER_WHATSAPP branches below are reached only after the
        // matching check above has passed.
        when (functionEnum) {
            FunctionEnum.GC -> {
                val intent = Intent(context, EasyGiudaActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The extra keys are string literals repeated in every branch and in
                // startScanFile, so changing a key means changing it in each place.
                intent.putExtra("key_is_recall", isRecall)
                intent.putExtra("key_is_recommend", isRecommend)
                context.startActivity(intent)
            }
            FunctionEnum.MANAGE_VIDEOS -> startScanFile(context, FileType.Video, isRecall)
            FunctionEnum.MANAGE_IMAGES -> startScanFile(context, FileType.Image, isRecall)
            FunctionEnum.MANAGE_AUDIOS -> startScanFile(context, FileType.Audio, isRecall)
            FunctionEnum.MANAGE_DUPLICATE -> startScanFile(context, FileType.Duplicate, isRecall)
            FunctionEnum.MANAGE_SIMILAR_PHOTOS -> startScanFile(context, FileType.Similar, isRecall)
            FunctionEnum.MANAGE_PHOTO_PRIVACY -> startScanFile(context, FileType.Privacy, isRecall)
            FunctionEnum.MANAGE_DOWNLOADED_FILES -> startScanFile(
                context,
                FileType.Download,
                isRecall
            )
            FunctionEnum.MANAGE_LARGE -> startScanFile(context, FileType.Large, isRecall)
            FunctionEnum.MANAGE_DOCUMENTS -> startScanFile(context, FileType.Doc, isRecall)
            FunctionEnum.MANAGE_APKS -> startScanFile(context, FileType.Apk, isRecall)
            FunctionEnum.DEVICE_INFO -> {
                val intent = Intent(context, EasyDxdgeActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("key_is_recall", isRecall)
                intent.putExtra("key_is_recommend", isRecommend)
                context.startActivity(intent)
            }
            FunctionEnum.SCAN_ENERGY -> {
                val intent = Intent(context, EasyBrifjkgActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("key_is_recall", isRecall)
                intent.putExtra("key_is_recommend", isRecommend)
                context.startActivity(intent)
            }
            FunctionEnum.USE_STATE_NETWORK -> {
                val intent = Intent(context, EasyFlowActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("key_is_recall", isRecall)
                intent.putExtra("key_is_recommend", isRecommend)
                context.startActivity(intent)
            }
            // Like SCAN_NETWORK and CLEANER_TIKTOK, this branch puts only key_is_recall, so
            // isRecommend has no effect for these three screens.
            FunctionEnum.SPEED_OF_NETWORK -> {
                val intent = Intent(context, EasyNtezdgsActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("key_is_recall", isRecall)
                context.startActivity(intent)
            }
            FunctionEnum.SCAN_NETWORK -> {
                val intent = Intent(context, EasyNedfsdtsdActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("key_is_recall", isRecall)
                context.startActivity(intent)
            }
            FunctionEnum.REMOVE_NOTIFICATION_MSG -> {
                val intent = Intent(context, EasyNtfActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("key_is_recall", isRecall)
                intent.putExtra("key_is_recommend", isRecommend)
                context.startActivity(intent)
            }
            FunctionEnum.USE_STATE_APP -> {
                val intent = Intent(context, EasyApptfsagsActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("key_is_recall", isRecall)
                intent.putExtra("key_is_recommend", isRecommend)
                context.startActivity(intent)
            }
            FunctionEnum.CLEANER_WHATSAPP -> {
                val intent = Intent(context, EasyWonxActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("key_is_recall", isRecall)
                intent.putExtra("key_is_recommend", isRecommend)
                context.startActivity(intent)
            }
            FunctionEnum.CLEANER_TIKTOK -> {
                val intent = Intent(context, EasyTusxtActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("key_is_recall", isRecall)
                context.startActivity(intent)
            }
            FunctionEnum.TOOL_BOX -> {
            }
            else -> {}
        }
    }

    // shows a short toast through the app's toast wrapper
    private fun showToast(context: Context, text: CharSequence) {
        val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        // toast.view is handed to ViewContextHelper.setContext together with a SafeToastContext
        // built from the same context. The toast is then wrapped in SafeToast, whose show is
        // called instead of the plain toast's.
        ViewContextHelper.setContext(toast.view, ToastHelper.SafeToastContext(context))
        ToastHelper.SafeToast(context, toast).show()
    }

    /**
     * Shared by the ten MANAGE_* entries. isRecommend is not a parameter, so file screens never
     * receive key_is_recommend.
     */
    private fun startScanFile(
        context: Context,
        type: FileType,
        isRecall: Boolean = false,
    ) {
        val intent = Intent(context, EasyFileNacsActivity::class.java)
        // Only the FileType's ordinal is sent, not its name. Reordering the FileType entries
        // changes which type each number stands for, so their order must stay stable for the
        // scanning screen to get the intended type.
        intent.putExtra("file_type", type.ordinal)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtra("key_is_recall", isRecall)
        context.startActivity(intent)
    }
}
