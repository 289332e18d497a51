/*
 * Collects a plain-text report of app, device, advertising and display details, shows it in a
 * dialog with selectable text, and then writes the same text to a file in the public Downloads
 * directory. The full report and the dialog are produced only when one of the three SystemInfoUtil
 * checks passes; otherwise the report holds just the AndroidID line. The text is built on the
 * calling coroutine's dispatcher, and only the view and dialog work switches to the main thread.
 */
package com.dorvilia.manager.easy.util

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Environment
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.adjust.sdk.AdjustAttribution
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.api.ApiUtils
import com.dorvilia.manager.easy.api.AppGlobals
import com.ellaria.tune.ads.AdsManager
import java.io.FileWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun buildTestDialogInfo(context: Context) {
    val text = StringBuffer()
    val appName = context.getString(context.applicationInfo.labelRes)
    val androidId = SystemInfoUtil.getDeviceId(App.instance)
    val token = ApiUtils.fcmToken()
    if (SystemInfoUtil.isSecondaryLocale() || SystemInfoUtil.isPrimaryLocale() || SystemInfoUtil.isAndroidTv()) {
        val displayMetrics = context.resources.displayMetrics
        val attribution: AdjustAttribution? = AppGlobals.attribution
        text.append("App: ")
        text.append(appName)
        text.append("(")
        text.append(context.packageName)
        text.append(")\n\n")
        // Version name, version code and channel are fixed literals, not read from package info,
        // so they must be changed by hand.
        text.append("VersionName: ").append("1.0.4").append("\n")
        text.append("VersionCode: ").append("4").append("\n")
        text.append("Channel: ").append("B1").append("\n")
        text.append("AndroidID: ").append(androidId).append("\n")
        text.append("GoogleADID: ").append(AdSessionImpl.getAdvertisingId(context)).append("\n")
        text.append("\n")
        text.append("Manufacturer: ").append(Build.MANUFACTURER).append("\n")
        text.append("Model: ").append(Build.MODEL).append("\n")
        text.append("Product: ").append(Build.PRODUCT).append("\n")
        text.append("Version.RELEASE: ").append(Build.VERSION.RELEASE).append("\n")
        text.append("Version.SDK_INT: ").append(Build.VERSION.SDK_INT).append("\n")
        text.append("\n")
        text.append("Test Device: ").append(SystemInfoUtil.isAndroidTv()).append("\n")
        // A null config makes append write the text null.
        text.append("Ad Policy Version: ").append(AdsManager.config?.version).append("\n")
        text.append("\n")
        text.append("installer: ").append(ApiUtils.installerPackageName(context)).append("\n")
        text.append("\n")
        text.append("token ").append(token).append("\n")
        text.append("\n")
        App.instance
        text.append("审核模式: ").append(App.isAuditEnabled()).append("\n")
        text.append("归因: ").append(attribution?.network ?: "null").append("\n")
        text.append("\n")
        text.append("ScreenWidth: ").append(displayMetrics.widthPixels).append("\n")
        text.append("ScreenHeight: ").append(displayMetrics.heightPixels).append("\n")
        text.append("ScreenDensity: ").append(displayMetrics.density).append("\n")
        text.append("DensityDPI: ").append(displayMetrics.densityDpi).append("\n")

        // Views and AlertDialog.show must run on the main thread; this block returns right after
        // show, not when the dialog closes.
        withContext(Dispatchers.Main + AdSessionImpl.scope) {
            val layout = LinearLayout(context)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val horizontalM = AdSessionImpl.dpToPx(context, 16f)
            val topM = AdSessionImpl.dpToPx(context, 24f)
            val lineSpacingExtra = AdSessionImpl.dpToPx(context, 3f).toFloat()
            // The bottom margin reuses the horizontal value, giving 16dp on the sides and bottom
            // and 24dp on top.
            params.setMargins(
                horizontalM,
                topM,
                horizontalM,
                horizontalM
            )
            val textView = TextView(context)
            textView.text = text.toString()
            textView.setTextIsSelectable(true)
            textView.setLineSpacing(lineSpacingExtra, 1f)
            textView.layoutParams = params
            layout.addView(textView)

            AlertDialog.Builder(context)
                .setView(layout)
                .show()
        }
    } else {
        // When no check passes, no dialog appears and only this line reaches the file.
        text.append("AndroidID: ").append(androidId).append("\n")
    }
    // Save the report to the Downloads folder.
    try {
        // With the app label "Easy", the path ends in Downloads/Easy.txt, so every app with the
        // same label writes to the same file.
        val filePath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + '/' + appName + ".txt"
        // FileWriter opens the file without append, so each run replaces the earlier report; use
        // closes the writer even if write throws.
        FileWriter(filePath).use { writer ->
            writer.flush()
            writer.write(text.toString())
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
