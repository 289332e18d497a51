/*
 * Hosts the main screen: a three-page horizontal pager above a bottom navigation bar, both bound
 * to the view model's pageIndex, so swipes, bar taps and the tab_index intent extra all select the
 * same page. onCreate sets up the window, the Compose content, the Android 13
 * notification-permission flow and LiveData observers for consent and rate-us. onResume runs
 * resume work and onStop cancels a pending job. Back presses and bar taps are gated by the view
 * model's isAdLoading flag and by App.isAuditEnabled.
 */
package com.dorvilia.manager.easy.main

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.AnalyticsTracker
import appopen.AppOpenAdManager
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.appusage.AppUsagePagerContent
import com.dorvilia.manager.easy.util.SystemInfoUtil
import com.dorvilia.manager.easy.util.StringConstants
import com.dorvilia.manager.easy.notification.NotificationPermissionDialog
import com.dorvilia.manager.easy.notification.NotifyPermissionManager
import events.TrackEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.ui.theme.AppColors.ColorAccent as AccentColor
import app.ui.theme.AppFonts.BoldFontFamily
import app.ui.theme.AppFonts.MediumFontFamily
import kotlin.Triple

class EasyMainActivity : ComponentActivity() {

    /**
     * Lazy because ViewModelProvider needs the activity's store, which can only be used once the
     * activity exists; every caller goes through getMainViewModel so all share one instance.
     */
    private val mainViewModel = lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    /**
     * Opened on first use; the notifier in onCreate opens the same preferences file by name.
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        getSharedPreferences(StringConstants.prefsName, MODE_PRIVATE)
    }

    @Composable
    fun showNotifyDialog() {
        // The state object is remembered once, and reading its value below makes the dialog
        // recompose when the view model toggles it.
        val dialogVisible = remember { getMainViewModel().dialogVisible }
        // The first callback hides the dialog and then asks for the permission; the second only
        // hides it.
        NotificationPermissionDialog(
            dialogVisible.value,
            {
                getMainViewModel().dialogVisible.value = false
                requestNotificationPermission()
            },
            { getMainViewModel().dialogVisible.value = false }
        )
    }

    @Composable
    fun showPagerContent() {
        // Inside setContent this resolves to the activity's ViewModel store, so it is the same
        // instance getMainViewModel returns.
        val mu = viewModel<MainViewModel>()
        val pagerState = androidx.compose.foundation.pager.rememberPagerState(
            initialPage = mu.pageIndex.intValue,
            pageCount = { 3 }
        )

        // The bottom padding is 1dp plus NavBarHeight, 51dp in all, so pages end above the bar.
        // With three pages, two beyond the viewport keeps every page composed.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 1.dp + NavBarHeight),
            beyondViewportPageCount = 2,
            key = { it }
        ) { page ->
            AppUsagePagerContent(this@EasyMainActivity, mu, page)
        }

        // Swipes push the current page into pageIndex; the next effect pushes pageIndex changes
        // from bar taps or intents back into the pager. After a scroll both already agree, so the
        // second write stores an equal value and the sync stops.
        LaunchedEffect(pagerState.currentPage) {
            mu.pageIndex.intValue = pagerState.currentPage
        }
        LaunchedEffect(mu.pageIndex.intValue) {
            pagerState.scrollToPage(mu.pageIndex.intValue)
        }
    }

    @Composable
    fun showNavBar() {
        // Each Triple holds the label, the icon shown when selected and the icon shown otherwise;
        // the list index is the page number.
        val items = remember {
            listOf(
                Triple(R.string.sn, R.drawable.le, R.drawable.ld),
                Triple(R.string.so, R.drawable.nn, R.drawable.nm),
                Triple(R.string.sm, R.drawable.mg, R.drawable.mf)
            )
        }
        val mu = viewModel<MainViewModel>()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(NavBarHeight)
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                items.forEachIndexed { index, (stringRes, iconSelected, iconUnselected) ->
                    val isSelected = index == mu.pageIndex.intValue
                    // Time of the last accepted tap, kept per item.
                    val dt = remember { mutableLongStateOf(0L) }

                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable {
                                // ignore taps that follow the previous one too closely
                                val now = System.currentTimeMillis()
                                // For example, taps at 1000 ms and 1300 ms leave only the first
                                // accepted (300 < 400), and a third tap at 1400 ms is accepted
                                // again. Only accepted taps move the timestamp.
                                if (now - dt.longValue >= 400L) {
                                    dt.longValue = now
                                    // The timestamp is already stored, so a tap blocked while an
                                    // ad loads still starts a new 400 ms window.
                                    if (mu.isAdLoading.value) return@clickable
                                    if (!App.isAuditEnabled()) {
                                        mu.pageIndex.intValue = index
                                    }
                                }
                            },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(if (isSelected) iconSelected else iconUnselected),
                            contentDescription = stringResource(stringRes),
                            modifier = Modifier
                                .padding(top = 7.dp)
                                .size(24.dp),
                            contentScale = ContentScale.FillBounds
                        )
                        Text(
                            text = stringResource(stringRes),
                            modifier = Modifier.padding(top = 2.dp),
                            fontSize = 10.sp,
                            color = if (isSelected) AccentColor else Color(0x66969D99),
                            fontFamily = if (isSelected) BoldFontFamily else MediumFontFamily
                        )
                    }
                }
            }
        }
    }

    /**
     * Both accessors force their lazy values on first call.
     */
    fun getPrefs(): SharedPreferences = prefs.value
    fun getMainViewModel(): MainViewModel = mainViewModel.value

    /**
     * Ignored while an ad loads. If the privacy flag is unset, an app-open ad is requested.
     * Outside audit mode this press only saves the flag and marks ads as loaded. Otherwise
     * isLoading is set. The activity is not finished from here.
     */
    override fun onBackPressed() {
        val mu = getMainViewModel()
        if (mu.isAdLoading.value) return
        if (!getPrefs().getBoolean(StringConstants.PRIVACY_FLAG_KEY, false)) {
            AppOpenAdManager.requestAppOpenAd()
            if (!App.isAuditEnabled()) {
                mu.savePrivacyFlag(true, getPrefs())
                mu.adsLoaded = true
                return
            }
        }
        mu.isLoading.value = true
        return
    }

    /**
     * Waits 500 ms, clears adsLoaded so later back presses start fresh, then finishes the
     * activity.
     */
    suspend fun closeAfterDelay() {
        delay(500)
        getMainViewModel().adsLoaded = false
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw under the status bar and uses dark status-bar icons over the given
        // color.
        window?.let { window ->
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = getColor(R.color.wa)
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightStatusBars = true
        }

        setContent {
            // The whole screen's content comes from AdRewardCallback, invoked with the current
            // composer.
            AdRewardCallback(this).invoke(currentComposer, 0)
        }

        // Cleared here and again in onDestroy so no callback from an earlier instance stays in
        // use.
        SystemInfoUtil.cachedState = {}

        // Notify permission setup
        val mu = getMainViewModel()
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip this
        // setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The view model outlives recreation, so an existing notifier is reused; its launchers
            // are registered again for the new activity.
            if (mu.notifier == null) {
                mu.notifier = NotifyPermissionManager()
            }
            mu.notifier?.let { notifier ->
                notifier.preferences = getSharedPreferences(
                    StringConstants.prefsName,
                    MODE_PRIVATE
                )
                // Result launchers must be registered before the activity starts, which is why
                // this is done in onCreate; both result callbacks do nothing.
                notifier.permissionLauncher =
                    registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
                notifier.settingsLauncher =
                    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
            }
        }

        val mu2 = getMainViewModel()
        // The dialog appears only when the permission is missing and audit mode is off. An
        // app-open ad is requested either way once a notifier exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && mu2.notifier != null) {
            val hasPermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            AppOpenAdManager.requestAppOpenAd()
            val isAudited = App.isAuditEnabled()
            if (!hasPermission && !isAudited) {
                mu2.dialogVisible.value = true
            }
        }

        // -1 marks a missing extra; any other value is stored as the page, and the pager scrolls
        // to it.
        intent.getIntExtra("tab_index", -1).takeIf { it != -1 }?.let { tabIndex ->
            getMainViewModel().pageIndex.intValue = tabIndex
        }

        // The consent check runs as a coroutine tied to the activity lifecycle, while the
        // foreground-service check runs synchronously.
        lifecycleScope.launch { CheckUmpStatus(this@EasyMainActivity, getMainViewModel()).run() }
        CheckFgsStatus(getMainViewModel()).run()

        // Observers follow the activity lifecycle, so they stop when it is destroyed.
        getMainViewModel().consentStatus.observe(this) { hasConsent ->
            if (hasConsent) {
                SystemInfoUtil.onConsentGranted(this@EasyMainActivity)
            }
        }

        // The Me page's rate-us row: the rate dialog shows through the privacy flag
        getMainViewModel().showRateUs.observe(this) { show ->
            if (show) {
                getMainViewModel().savePrivacyFlag(true, getPrefs())
            }
        }

        // Logged on every onCreate, so recreation logs the event again.
        AnalyticsTracker.getInstance().logEvent(TrackEvents.MAIN_ACTIVITY_OPEN, null)
    }

    private fun requestNotificationPermission() {
        val notifier = getMainViewModel().notifier
        // The notifier exists only when onCreate ran on API 33 or higher.
        if (notifier != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notifier.requestNotifyPermission(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SystemInfoUtil.cachedState = {}
    }

    /**
     * Handles tab_index the same way as onCreate, for an activity that is already running.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getIntExtra("tab_index", -1).takeIf { it != -1 }?.let { tabIndex ->
            getMainViewModel().pageIndex.intValue = tabIndex
        }

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val mu = getMainViewModel()
        // Resume work and the rate-us check run on every return to the foreground.
        OnActivityResumeWork(mu).run()
        SystemInfoUtil.launchRateUsIfNeeded(this, getPrefs())
    }

    override fun onStop() {
        super.onStop()
        // The job may be null, in which case nothing is cancelled.
        SystemInfoUtil.enterHomeJob?.cancel()
    }

    companion object {
        /**
         * Shared by the pager padding and the nav bar height. The JVM name keeps a plain
         * getNavBarHeight getter for callers outside Kotlin.
         */
        @get:JvmName("getNavBarHeight")
        val NavBarHeight = 50.dp
    }
}


