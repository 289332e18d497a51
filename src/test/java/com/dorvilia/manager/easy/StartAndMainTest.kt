package com.dorvilia.manager.easy

import android.Manifest
import android.app.Activity
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dorvilia.manager.easy.api.AppGlobals
import com.dorvilia.manager.easy.api.AttributionChangedListener
import com.dorvilia.manager.easy.api.AttributionReadListener
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.file.FileScreens
import com.dorvilia.manager.easy.main.EasyMainActionInvoker
import com.dorvilia.manager.easy.main.EasyMainActivity
import com.dorvilia.manager.easy.main.settings.about.EasyAboutUsActivity
import com.dorvilia.manager.easy.main.settings.about.EasyPrivacyActivity
import com.dorvilia.manager.easy.main.settings.record.EasyUsageRecordActivity
import com.dorvilia.manager.easy.newuser.EasyNewUserActivity
import com.dorvilia.manager.easy.newuser.NewUserViewModel
import com.dorvilia.manager.easy.util.AppConfig
import com.ellaria.tune.consent.ConsentHelper
import android.content.SharedPreferences
import com.dorvilia.manager.easy.notification.EasyNotifySettingGuideActivity
import com.dorvilia.manager.easy.route.EasyRouteActivity
import com.dorvilia.manager.easy.splash.EasyFirstScreenActivity
import com.dorvilia.manager.easy.util.FunctionEnum
import install.InstallTime
import kotlinx.coroutines.isActive
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartAndMainTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    // Runs the clock (and recomposition) for the given seconds and returns the latest activity the app started, if any.
    private fun run(seconds: Int): Intent? {
        repeat(seconds * 4) {
            Thread.sleep(5)
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        return shadowOf(app).nextStartedActivity
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    // The activity's own views and, over them, a dialog it shows (Compose dialogs have their own window)
    private fun texts(activity: Activity) = (views(activity.window.decorView) +
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView).flatMap { views(it) })
        .filterIsInstance<ViewRootForTest>()
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun tap(activity: Activity, text: String) {
        var node: SemanticsNode? = texts(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        while (node != null) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return }
            node = node.parent
        }
        throw AssertionError("\"$text\" can't be tapped")
    }

    private fun auditOff() {
        RemoteConfigPages.configApi.memoryCache = JSONObject("""{"audit":0}""")
    }

    @Test
    fun coldStartSchedulesTheActiveReportAndKeepsTheFirstTimes() {
        val jobs = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.map { it.id }
        assertTrue(219113 in jobs && 219114 in jobs)
        assertTrue(app.getSharedPreferences("snowball_tracker", 0).contains("first_use_time"))
        assertTrue(InstallTime.firstInstallTime > 0)
    }

    @Test
    fun firstRunGoesFromSplashThroughTheScanToMain() {
        open(EasyFirstScreenActivity::class.java)
        val next = run(40)!!
        assertEquals(EasyNewUserActivity::class.java.name, next.component!!.className)
        // The splash ran the consent step: the consent SDK's info is updated, so ads can be requested
        assertTrue(ConsentHelper.hasValidConsent())
        // 750 of 1000 blocks of 4096 bytes in use (no external storage is mounted)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250)
        val scan = open(EasyNewUserActivity::class.java, next)
        run(7)
        // Read from the checklist's state: frames (recomposition) may stop after earlier tests in this JVM
        val rows = scan.viewModel.deviceInfoLazy.value as List<*>
        assertTrue(Triple(R.string.fx, android.os.Build.MODEL, false) in rows && scan.viewModel.scanFinished.value)
        assertEquals(75 to "3.1MB/4.1MB", scan.viewModel.progress.intValue to scan.viewModel.storageText.value)
        scan.loadCacheAd()
        assertEquals(EasyMainActivity::class.java.name, run(2)!!.component!!.className)
    }

    @Test
    fun laterRunGoesFromSplashStraightToMain() {
        (NewUserViewModel.lazyInstance.value as SharedPreferences).edit()
            .putBoolean(AppConfig.SPLASH_IS_NEW_USER_FLAG, false).commit()
        // Without POST_NOTIFICATIONS the app's notifications are off, so the splash asks for it
        Phone.grant()
        val splash = open(EasyFirstScreenActivity::class.java)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(splash).lastRequestedPermission?.requestedPermissions?.toList())
        assertEquals(EasyMainActivity::class.java.name, run(40)!!.component!!.className)
    }

    @Test
    fun mainTabsFollowTheBarAndTheTabIndexExtra() {
        auditOff()
        val main = open(EasyMainActivity::class.java, Intent(app, EasyMainActivity::class.java).putExtra("tab_index", 2))
        run(1)
        assertEquals(2, main.getMainViewModel().pageIndex.intValue)
        tap(main, "Tools")
        run(1)
        assertEquals(1, main.getMainViewModel().pageIndex.intValue)
    }

    @Test
    fun tabBarIsHeldWhileAuditIsOn() {
        val main = open(EasyMainActivity::class.java)
        run(1)
        tap(main, "Tools")
        run(1)
        assertEquals(0, main.getMainViewModel().pageIndex.intValue)
    }

    @Test
    fun meRowsOpenTheirScreens() {
        auditOff()
        val main = open(EasyMainActivity::class.java, Intent(app, EasyMainActivity::class.java).putExtra("tab_index", 2))
        run(1)
        tap(main, "Activity Log")
        assertEquals(EasyUsageRecordActivity::class.java.name, run(1)!!.component!!.className)
        tap(main, "About Us")
        val about = open(EasyAboutUsActivity::class.java, run(1)!!)
        run(1)
        tap(about, "Terms of Service")
        val privacy = run(1)!!
        assertEquals(EasyPrivacyActivity::class.java.name, privacy.component!!.className)
        assertEquals(EasyPrivacyActivity.ACTION_PRIVACY_POLICY, privacy.action)
    }

    @Test
    fun toolbarTapForTheToolboxOpensMainOnTheToolboxTab() {
        val intent = Intent(app, EasyRouteActivity::class.java)
            .putExtra("key_function_type", FunctionEnum.TOOL_BOX).putExtra("tab_index", 1)
        open(EasyRouteActivity::class.java, intent)
        val next = run(40)!!
        assertEquals(EasyMainActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("tab_index", -1))
    }

    @Test
    fun notificationDialogAsksOnceThenGuidesThroughTheSettings() {
        auditOff()
        val main = open(EasyMainActivity::class.java)
        run(1)
        tap(main, "Allow")
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(main).lastRequestedPermission.requestedPermissions)
        main.getMainViewModel().notifier!!.requestNotifyPermission(main)
        val started = (sequenceOf(run(1)) + generateSequence { shadowOf(app).nextStartedActivity }).map { it?.component?.className }.toList()
        assertTrue(EasyNotifySettingGuideActivity::class.java.name in started)
    }

    @Test
    fun backShowsTheRateDialogFirstThenTheExitDialog() {
        auditOff()
        val main = open(EasyMainActivity::class.java)
        run(1)
        main.onBackPressed()
        assertTrue(main.getMainViewModel().privacyOptionsStatus.value)
        assertFalse(main.getMainViewModel().isLoading.value)
        main.onBackPressed()
        assertTrue(main.getMainViewModel().isLoading.value)
    }

    @Test
    fun backingOutOfTheRateDialogClosesMain() {
        auditOff()
        val main = open(EasyMainActivity::class.java)
        run(1)
        main.onBackPressed()
        assertTrue(main.getMainViewModel().privacyOptionsStatus.value)
        // What backing out of the rate dialog calls (its onDismissRequest in AdRewardCallback)
        EasyMainActionInvoker(main, 7).invoke()
        assertTrue(main.isFinishing)
    }

    @Test
    fun threeStarsInTheRateDialogAskForFeedback() {
        auditOff()
        // Notifications on, so no notification dialog comes before the rate dialog; frames that earlier tests left asked for let through
        Phone.grant(Manifest.permission.POST_NOTIFICATIONS)
        FileScreens.unstickFrames()
        val main = open(EasyMainActivity::class.java)
        run(1)
        main.onBackPressed()
        run(1)
        assertTrue(OnScreen.tap(main, "#3"))
        run(1)
        assertTrue(OnScreen.texts(main).toString(), "Sorry to hear that. Please tell us more." in OnScreen.texts(main))
    }

    @Test
    fun auditLevelIsOnWithoutServerConfigAndOffWhenTheConfigLacksIt() {
        RemoteConfigPages.configApi.memoryCache = null
        assertTrue(App.isAuditEnabled())
        RemoteConfigPages.configApi.memoryCache = JSONObject("{}")
        assertFalse(App.isAuditEnabled())
    }

    @Test
    @Config(qualifiers = "fa")
    fun activityLogShowsTheDaysSentenceWithPersianDigits() {
        val record = open(EasyUsageRecordActivity::class.java)
        run(1)
        val shown = texts(record).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(shown.toString(), "Protecting your phone for ۱ days" in shown)
    }

    @Test
    fun aNullAttributionFromAdjustThrowsNothingAndKeepsTheSharedScope() {
        val thrown = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> thrown += e }
        AttributionReadListener().onAttributionRead(null)
        AttributionChangedListener().onAttributionChanged(null)
        shadowOf(Looper.getMainLooper()).idle()
        thread.uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), thrown)
        assertTrue(AppGlobals.dispatcher.isActive)
    }
}
