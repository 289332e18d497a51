/*
 * Hosts a Compose scan screen and links it to a WhatsappViewModel that holds the flags the screen
 * shares. onCreate sets up the status bar, copies the recall and recommend intent extras into the
 * view model, starts a scan and sets the content. onResume refreshes the permission flag and, when
 * access is granted, rescans unless the Android/data check holds the scan back. isResultShown
 * connects launchFunction and back handling: while it is true, back presses are ignored.
 */
package com.dorvilia.manager.easy.garbage.whatsapp

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import com.dorvilia.manager.easy.App
import codeless.PermissionChecker
import com.file.scanner.sdk.ScannerSdk
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.util.FunctionEnum

class EasyWonxActivity : ComponentActivity() {
    // 使用by lazy延迟初始化，不在Activity初始化时就创建ViewModel
    val viewModel: WhatsappViewModel by lazy { WhatsAppActivityAction(this, 0)() as WhatsappViewModel }

    companion object {
        const val initialFlag = 0
    }

    /**
     * Builds the label from the enum and the two flags, stores in isResultShown whether an ad may
     * show for that label, then hands off to the ad controller. onShown clears the flag, and
     * onContinue is passed only as the skip callback.
     */
    fun launchFunction(
        context: Activity,
        functionEnum: FunctionEnum,
        isRecommend: Boolean = false,
        isRecall: Boolean = false,
        onContinue: () -> Unit
    ) {
        val functionKey = functionEnum.getFunctionLabel(
            isRecom = isRecommend,
            isRecall = isRecall
        )
        functionEnum.toString()

        // 在启动广告前设置广告展示限制标志
        val hasAd = viewModel.isResultShown
        val showAd = SwiftAdsControl.canShowAd(functionKey)
        // This is set before showActivityAds is called, so a back press that arrives while the ad
        // is pending is ignored.
        hasAd.value = showAd

        // 广告展示后的回调
        SwiftAdsControl.showActivityAds(
            context,
            functionKey,
            onShown = {
                viewModel.isResultShown.value = false
            },
            onSkip = onContinue,
        )
    }

    override fun onBackPressed() {
        // super.onBackPressed is never called, so the activity does not finish here. When no
        // result or ad is showing, it only raises backPressed in the view model.
        if (!viewModel.isResultShown.value) {
            viewModel.backPressed.value = true
        }
    }


    /**
     * Makes the read and write grant on the returned URI persistable, so access outlives this
     * process. A result without a data URI does nothing.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { contentResolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION) }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            // 设置状态栏为沉浸式
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = getColor(R.color.wa)

            WindowInsetsControllerCompat(this, decorView).apply {
                // 设置状态栏图标为深色
                isAppearanceLightStatusBars = true
            }

        }
        // 获取intent并设置recall字段
        viewModel.isRecall = intent?.getBooleanExtra("key_is_recall", false) ?: false
        viewModel.isRecommend = intent?.getBooleanExtra("key_is_recommend", false) ?: false

        // onResume runs after onCreate and, when permission is granted, calls startScan again.
        viewModel.startScan(this@EasyWonxActivity)
        setContent {
            WhatsappScreenContent(
                this
            )()
        }

        viewModel.resultLiveData.observe(this, Observer { resultInfo ->
        })
    }

    override fun onResume() {
        super.onResume()
        // This is checked again on each resume, so a grant made in system settings is picked up.
        val hasStorageManufPermission = PermissionChecker.isGranted(this)
        viewModel.permissionGranted.value = hasStorageManufPermission


        if (viewModel.permissionGranted.value) {
            // On Android 11+, if access to Android/data is missing, isScanning (which shows the
            // folder dialog) is raised and no scan starts; otherwise it is cleared and the scan restarts.
            if (!viewModel.showDialog2.value && PermissionChecker.isGranted(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val rootPath = ScannerSdk.externalStoragePath
                val permissionMissing = ScannerSdk.isPermissionMissing(App.instance, "$rootPath/Android/data")
                if (permissionMissing) {
                    viewModel.isScanning.value = true
                    // Returning here skips both clearing isScanning and restarting the scan.
                    return
                }
            }
            viewModel.isScanning.value = false
            viewModel.startScan(this@EasyWonxActivity)

        }
    }


}
