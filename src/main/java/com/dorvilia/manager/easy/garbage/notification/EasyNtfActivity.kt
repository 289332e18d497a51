/*
 * Runs the notification-cleanup screen around one shared NotificationViewModel. onCreate reads two
 * intent flags into it, sets the Compose content, loads notifications and starts a scan if
 * notification listener access is already on. Scaffold draws one page chosen from the view model's
 * flags and lays the title bar, exit dialog and ad overlay over it. onBackPressed and onResume
 * drive the same view model state, and showFunctionAd ties isCleaning to the interstitial ad's
 * lifecycle.
 */
package com.dorvilia.manager.easy.garbage.notification

import com.dorvilia.manager.easy.App
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.AdRevenueReporter.Companion.StandaloneAdLoadingView
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.dialog.ExitFunctionDialog
import com.dorvilia.manager.easy.garbage.notification.ui.NtfDisplayPage
import com.dorvilia.manager.easy.garbage.notification.ui.GuidePageContentLambda
import com.dorvilia.manager.easy.garbage.notification.ui.NtfScanIngPage
import com.dorvilia.manager.easy.main.me.FunctionUsageStore
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.titleBarWithLine
import com.dorvilia.manager.easy.ui.common.composedClickable
import com.dorvilia.manager.easy.util.FunctionEnum
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import notificationaccess.isNtfServiceEnabled
import app.ui.theme.AppColors.ColorTransparent

class EasyNtfActivity : ComponentActivity() {

    /**
     * Lazy, so ViewModelProvider is called only after the activity exists; the composables and the
     * lifecycle callbacks all read this same instance.
     */
    val viewModel: NotificationViewModel by lazy { ViewModelProvider(this)[NotificationViewModel::class.java] }

    companion object {
        const val stableVersion = 0
    }

    /**
     * Shows the interstitial ad for [functionEnum]; the loading state stays visible until the ad is closed.
     */
    fun showFunctionAd(
        activity: Activity,
        functionEnum: FunctionEnum,
        fromResult: Boolean = false,
        fromRecall: Boolean = false,
        onAdClosed: () -> Unit
    ) {
        val placement = functionEnum.getFunctionLabel(fromResult, fromRecall)
        // isCleaning turns true only when canShowAd allows this placement, so the loading overlay
        // never appears when no ad will be shown.
        viewModel.isCleaning.value = SwiftAdsControl.canShowAd(placement)
        // Both callbacks clear isCleaning, but only the last one calls onAdClosed.
        SwiftAdsControl.showActivityAds(activity, placement, { viewModel.isCleaning.value = false }) {
            viewModel.isCleaning.value = false
            onAdClosed()
        }
    }

    @Composable
    fun Scaffold() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .composedClickable(),
            contentAlignment = Alignment.TopStart) {
            // Branches are checked in order and the first true flag wins; if none is true, no page
            // is drawn under the title bar.
            when {
                viewModel.isLoading.value -> ConstraintLayout(Modifier.fillMaxSize()) { GuidePageContentLambda(this, 0, {}, viewModel)() }
                viewModel.isDeleting.value -> NtfScanIngPage()
                viewModel.isEmptyState.value -> NtfDisplayPage()
            }
            // Declared after the page inside the Box, so the title bar is drawn on top of it at
            // the top-start corner.
            Column(
                modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                statusBarSpacer()
                titleBarWithLine(
                    FunctionEnum.REMOVE_NOTIFICATION_MSG.nameRes,
                    ColorTransparent,
                    onIconClick = { onBackPressed() }
                )
            }
            ExitFunctionDialog(
                FunctionEnum.REMOVE_NOTIFICATION_MSG,
                viewModel.isSelectAll.value,
                onDismiss = NtfActionCallback(this@EasyNtfActivity, 0) as () -> Unit,
                onConfirm = { finish() }
            )
            // Declared last, so the ad loading overlay covers everything else while isCleaning is
            // true.
            StandaloneAdLoadingView(viewModel.isCleaning, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置为浅色状态栏（黑色图标）
        window?.let { window ->
            window.decorView.apply {
                // Lets content draw under the status bar; statusBarSpacer in Scaffold makes room
                // for it.
                systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            window.statusBarColor = getColor(R.color.wa)
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                true
        }
        // A missing intent or extra yields false for both flags.
        viewModel.recallHandled = intent?.getBooleanExtra("key_is_recall", false) ?: false
        viewModel.scanPending = intent?.getBooleanExtra("key_is_recommend", false) ?: false
        setContent {
            Scaffold()
        }
        val lm = viewModel
        lm.viewModelScope.launch {
            lm.startUserCountAnimCoroutine()
        }
        lm.loadNotifications()
        // The scan starts here only if access is already granted; a later grant is handled in
        // onResume.
        if (isNtfServiceEnabled(App.instance)) {
            viewModel.startScan(this)
        }
        viewModel.scanDone.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                // False emissions are ignored; only a finished scan triggers the follow-up action.
                if (value) {
                    RecallCheckAction(this@EasyNtfActivity).invoke(value)
                }
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While isLoading is true, back leaves the screen, first calling ActivityNavigator when
        // recallHandled is set; otherwise it only sets isSelectAll, which Scaffold passes to
        // ExitFunctionDialog.
        if (viewModel.isLoading.value) {
            if (viewModel.recallHandled) {
                ActivityNavigator.navigateTo(this)
            }
            super.onBackPressed()
        } else {
            viewModel.isSelectAll.value = true
        }
    }


    override fun onResume() {
        super.onResume()
        val lm = viewModel
        val isAllow = isNtfServiceEnabled(App.instance)
        // Holds the access state seen on the previous resume.
        val isAllowMem = lm.stateFlow.value.value
        // Acts only on a false-to-true change: stored false and now granted reloads and counts one
        // use; on the next resume the stored value is true, so nothing repeats.
        if (!isAllowMem && isAllow) {
            lm.loadNotifications()
            lm.viewModelScope.launch {
                lm.onActivityResumeCoroutine(this@EasyNtfActivity)
            }
            // count it
            FunctionUsageStore.incrementUsageCount(FunctionEnum.REMOVE_NOTIFICATION_MSG)
        }
        // Stored after the check so that the comparison above sees the previous value.
        lm.stateFlow.value.value = isAllow
    }

}
