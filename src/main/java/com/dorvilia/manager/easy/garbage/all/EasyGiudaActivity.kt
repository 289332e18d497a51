/*
 * Hosts the garbage-scan screen around a GiudaViewModel. onCreate styles the window, copies the
 * recall and recommend intent flags into the model, starts a scan and sets the Compose content,
 * then finishes the screen once resultLiveData turns true. onResume retries the permission check
 * and starts a scan once it passes. Back presses and ads only change view model flags, which the
 * view model and content react to.
 */
package com.dorvilia.manager.easy.garbage.all

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowInsetsControllerCompat
import codeless.PermissionChecker
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.util.FunctionEnum

class EasyGiudaActivity : ComponentActivity() {
    companion object {
        const val stabilityFlag = 0
    }

    /**
     * Built on first access and kept for this activity instance, then cast to GiudaViewModel so
     * that its startScan can be called.
     */
    val viewModel by lazy { GarbageAllActions(this, 0)() as GiudaViewModel }

    fun showAd(
        act: Activity,
        functionEnum: FunctionEnum,
        isScanClean: Boolean = false,
        isAlarm: Boolean = false,
        onResultInvoked: () -> Unit,
    ) {
        // The ad placement label depends on the function and on the scan and alarm flags.
        val pageFrom = functionEnum.getFunctionLabel(
            isScanClean,
            isAlarm
        )
        val simpleName = functionEnum.toString()
        // While an ad may be shown, back presses are ignored
        viewModel.isResultShown.value =
            SwiftAdsControl.canShowAd(pageFrom)
        // onResultInvoked runs only on the skip path; when the ad is shown, only the flag is
        // cleared.
        SwiftAdsControl.showActivityAds(act, pageFrom, onShown = {
            viewModel.isResultShown.value = false
        }, onSkip = {
            viewModel.isResultShown.value = false
            onResultInvoked()
        })

    }

    override fun onBackPressed() {
        // Back does not close the screen; it only raises the backPressed state
        if (!viewModel.isResultShown.value) {
            // resumeTask later consumes this flag together with hasPendingTask.
            viewModel.backPressed.value = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            // Lets content draw beneath the status bar; with light appearance turned off, the
            // status bar icons are drawn light.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = getColor(R.color.af)
            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = false
        }

        // A missing intent or a missing extra gives false.
        viewModel.isRecall = intent?.getBooleanExtra("key_is_recall", false) ?: false
        viewModel.isRecommend = intent?.getBooleanExtra("key_is_recommend", false) ?: false
        // Started before permission is known; onResume starts it again once permission is granted.
        viewModel.startScan(this)
        setContent { ActivityContentLambda(this)() }


        // The initial false value is ignored; only the true posted after cleaning closes the
        // screen.
        viewModel.resultLiveData.observe(this) {
            if (it) finish()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.apply {
            // Checked only while permission is not yet granted, so after the grant, later resumes
            // do not restart the scan.
            if (!permissionGranted.value) {
                permissionGranted.value = PermissionChecker.isGranted(this@EasyGiudaActivity)
                if (permissionGranted.value) {
                    startScan(this@EasyGiudaActivity)
                }
            }
        }
    }
}
