/*
 * Runs the battery scan screen. onCreate lays the content out behind a status bar with dark icons
 * and takes a recall flag from the intent to choose the banner label. It then watches the view
 * model's ready flag, sends back presses to an exit dialog, sets the Compose content and logs an
 * entry event. Scaffold shows a banner, a title bar and either the scanning view or the result
 * view. It shares exit-dialog and scanning state with onCreate through the activity-scoped
 * BrifjkgViewModel.
 */
package com.dorvilia.manager.easy.battery

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.BannerAdView as BannerAd
import com.dorvilia.manager.easy.ads.AdRevenueReporter.Companion.StandaloneAdLoadingView as InterstitialAd
import com.dorvilia.manager.easy.ads.getMainFunctionLabel
import com.dorvilia.manager.easy.dialog.ExitFunctionDialog
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.TitleBar
import com.dorvilia.manager.easy.ui.common.composedClickable
import com.dorvilia.manager.easy.util.FunctionEnum
import events.EventNames
import events.StringConstants2
import scan.ScanResultView
import scan.ScanningView
import app.ui.theme.AppColors.ColorTransparent as TitleBarColor
import app.analytics.AnalyticsTracker as EventTracker

class EasyBrifjkgActivity : FragmentActivity() {
    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Scoped to this activity by ViewModelProvider(this). The viewModel() call in Scaffold uses
     * the same owner and class, so both get one shared instance and its state survives
     * configuration changes.
     */
    val viewModel: BrifjkgViewModel by lazy {
        ViewModelProvider(this)[BrifjkgViewModel::class.java]
    }

    /**
     * Set to true after the ready callback has run.
     */
    @JvmField var hasPendingResult: Boolean = false
    @JvmField var isRecall: Boolean = false
    var bannerText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let {
            // Draw the content behind the status bar
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = getColor(R.color.wa)
            val compat = WindowInsetsControllerCompat(it, it.decorView)
            compat.isAppearanceLightStatusBars = true
        }

        // A missing intent or extra gives false. That value picks the banner label on the next
        // line.
        isRecall = intent?.getBooleanExtra("key_is_recall", false) ?: false
        bannerText = FunctionEnum.SCAN_ENERGY.getMainFunctionLabel(isRecall)

        // Only a true value acts here, so false or null emissions are ignored. Each true emission
        // builds a new BatteryScanCallback and invokes it.
        viewModel.readyLiveData.observe(this) { ready ->
            if (ready == true) {
                BatteryScanCallback(this).invoke(ready)
                hasPendingResult = true
            }
        }

        // Because this callback is enabled, a back press does not finish the activity. It only
        // raises the dialog flag, and the activity closes only when the dialog is confirmed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.showExitDialog.value = true
            }
        })

        setContent {
            Scaffold()
        }

        // The extras are read again here. Each one that is missing is logged as false.
        EventTracker.getInstance().logEvent(
            EventNames.FUNCTION_ENTER, mapOf(
                StringConstants2.KEY_FUNCTION to "battery scan",
                StringConstants2.KEY_IS_RECOMMEND to (intent?.getBooleanExtra(
                    "key_is_recommend", false
                ) ?: false),
                StringConstants2.KEY_IS_RECALL to (intent?.getBooleanExtra(
                    "key_is_recall", false
                ) ?: false)
            )
        )
    }

    @Composable
    fun Scaffold() {
        val viewModel: BrifjkgViewModel = viewModel()

        // The title bar's back button goes through the dispatcher, so it reaches the same
        // exit-dialog callback as a system back press.
        val onBack = { onBackPressedDispatcher.onBackPressed() }

        Box(
            modifier = Modifier.fillMaxSize().composedClickable(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                statusBarSpacer()

                Column(modifier = Modifier.fillMaxSize()) {
                    BannerAd(
                        this@EasyBrifjkgActivity,
                        supportFragmentManager,
                        Modifier,
                        bannerText
                    )

                    TitleBar(
                        FunctionEnum.SCAN_ENERGY.nameRes,
                        TitleBarColor,
                        onBack
                    )

                    // isScanning is read as Compose state, so a change to it recomposes this
                    // branch and swaps the two views.
                    if (viewModel.isScanning.value) {
                        ScanningView()
                    } else {
                        ScanResultView()
                    }
                }
            }

            // The confirm lambda clears the flag and then calls finish(). The dismiss lambda only
            // clears the flag, which leaves the user on the screen.
            ExitFunctionDialog(
                FunctionEnum.SCAN_ENERGY,
                viewModel.showExitDialog.value,
                {
                    viewModel.showExitDialog.value = false
                    finish()
                },
                { viewModel.showExitDialog.value = false }
            )

            // This is the last child of the Box, so it is drawn above the dialog and the content.
            InterstitialAd(viewModel.interstitialState, 0)
        }
    }
}
