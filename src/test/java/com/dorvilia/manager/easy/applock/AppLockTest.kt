package com.dorvilia.manager.easy.applock

import android.Manifest
import android.app.Activity
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.Phone
import com.dorvilia.manager.easy.ads.AdConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppLockTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val prefs get() = AppLockPrefs.getPrefs(app)

    // The lock engine is a lazy process singleton bound to the first App; each test has a new App, so it starts anew.
    @Before
    fun newLockEngine() {
        val lazy = AppLockManager.`lazyInstance$delegate`
        for ((name, value) in listOf("initializer" to AdConfigProvider(8), "_value" to Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)))
            lazy.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(lazy, value)
    }

    // Lets the clock run, and the app's background work with it.
    private fun run(millis: Long = 600) = repeat((millis / 100).toInt()) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { run() }

    // The monitor looks 500 ms back every 500 ms of the looper, but run() lets less real time pass, so one resume can
    // be seen twice: only the first start counts.
    private fun started(): Intent? = run().let { generateSequence { shadowOf(app).nextStartedActivity }.toList().firstOrNull() }

    // An app on the phone with a launcher activity, as LauncherApps lists it.
    private fun install(pkg: String, label: String, flags: Int = 0) = Phone.install(pkg, label, flags)

    // WhatsApp is locked with PIN 1234, and the app may watch the foreground and draw over it.
    private fun lockWhatsApp() {
        install("com.whatsapp", "WhatsApp")
        prefs.edit().putString("a_l_psw", "1234").putBoolean("com.whatsapp_status", true).commit()
        Phone.grant(Manifest.permission.PACKAGE_USAGE_STATS, Manifest.permission.SYSTEM_ALERT_WINDOW)
    }

    // Earlier resumes first leave the monitor's 500 ms look-back, and the starts they left are dropped.
    private fun resume(pkg: String): Intent? {
        Thread.sleep(500)
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        shadowOf(app.getSystemService(UsageStatsManager::class.java))
            .addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
        return started()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(it.let(view::getChildAt)) } else emptyList()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    // The screen's nodes in order, with those of a dialog it shows.
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        return (views(activity.window.decorView) + (dialog?.let { views(it) } ?: emptyList())).filterIsInstance<ViewRootForTest>()
            .onEach { it.measureAndLayoutForTest() }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun texts(activity: Activity) = nodes(activity).map { it.text() }.filter { it.isNotEmpty() }

    private fun click(node: SemanticsNode?) {
        var n = node
        while (n != null) {
            n.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); run(); return }
            n = n.parent
        }
        throw AssertionError("can't be tapped")
    }

    private fun tap(activity: Activity, text: String) = click(nodes(activity).first { it.text() == text })

    // Taps the first tappable thing after the text: the switch of a row, the delete key after 0.
    private fun tapAfter(activity: Activity, text: String) {
        val all = nodes(activity)
        click(all.drop(all.indexOfFirst { it.text() == text } + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    private fun type(activity: Activity, digits: String) = digits.forEach { tap(activity, it.toString()) }

    private fun pinScreen(type: Int, vararg packages: String) = open(EasyAppLockPswActivity::class.java,
        Intent(app, EasyAppLockPswActivity::class.java).putExtra("launch_type", type).putStringArrayListExtra("key_choose_package", arrayListOf(*packages)))

    @Test
    fun lockListAsksForUsageAccessAndSuggestsAppsToLock() {
        install("com.whatsapp", "WhatsApp")
        install("com.example.notes", "Notes")
        Phone.grant()
        val controller = Robolectric.buildActivity(EasyAppKcolActivity::class.java).setup()
        val list = controller.get().also { run() }
        assertTrue("Usage access needed" in texts(list))
        tap(list, "Allow")
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        Phone.grant(Manifest.permission.PACKAGE_USAGE_STATS)
        controller.pause().resume()
        run()
        assertFalse("Usage access needed" in texts(list))
        tapAfter(list, "com.example.notes")
        tap(list, "Lock")
        val pin = shadowOf(app).nextStartedActivity
        assertEquals(1, pin.getIntExtra("launch_type", 0))
        assertEquals(listOf("com.whatsapp", "com.example.notes"), pin.getStringArrayListExtra("key_choose_package"))
    }

    @Test
    fun lockListAsksForTheOverlayAndLocksAndUnlocksAppsOneByOne() {
        install("com.example.notes", "Notes")
        lockWhatsApp()
        ShadowSettings.setCanDrawOverlays(false)
        val list = open(EasyAppKcolActivity::class.java)
        tap(list, "Go to settings")
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(app).nextStartedActivity.action)
        tapAfter(list, "com.example.notes")
        tapAfter(list, "com.whatsapp")
        assertTrue(AppLockPrefs.isAppLocked(app, "com.example.notes"))
        assertFalse(AppLockPrefs.isAppLocked(app, "com.whatsapp"))
    }

    @Test
    fun lockedAppIsListedOnceAfterTheLockListIsRecreated() {
        lockWhatsApp()
        val controller = Robolectric.buildActivity(EasyAppKcolActivity::class.java).setup()
        run()
        assertEquals(1, texts(controller.get()).count { it == "com.whatsapp" })
        controller.recreate()
        run()
        assertEquals(1, texts(controller.get()).count { it == "com.whatsapp" })
        // Closed, so that the screens of the next tests still recompose
        controller.close()
        run()
    }

    @Test
    fun searchFindsAppsByNameAndHandsTheChangesBack() {
        install("com.whatsapp", "WhatsApp")
        install("com.example.notes", "Notes")
        val search = open(EasyAppLockSearchActivity::class.java)
        assertTrue("com.example.notes" in texts(search))
        nodes(search).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("whats"))
        run()
        assertFalse("com.example.notes" in texts(search))
        tapAfter(search, "com.whatsapp")
        assertTrue(AppLockPrefs.isAppLocked(app, "com.whatsapp"))
        search.finish()
        assertEquals(listOf("com.whatsapp"), shadowOf(search).resultIntent.getStringArrayListExtra("extra_change_package"))
    }

    @Test
    fun pinIsSetAndConfirmedThenChangedWhileAWrongPinIsRefused() {
        val set = pinScreen(1, "com.whatsapp")
        type(set, "1234")
        assertTrue("Enter the PIN again" in texts(set))
        type(set, "1234")
        assertEquals("1234", prefs.getString("a_l_psw", null))
        assertTrue(AppLockPrefs.isAppLocked(app, "com.whatsapp") && set.isFinishing)
        val change = pinScreen(2)
        type(change, "0000")
        assertTrue(listOf("Enter your current PIN", "PINs do not match, try again").all { it in texts(change) })
        repeat(4) { tapAfter(change, "0") }
        type(change, "1234")
        assertTrue("Enter your new PIN" in texts(change))
        type(change, "5678")
        type(change, "5678")
        assertEquals("5678", prefs.getString("a_l_psw", null))
        assertTrue(change.isFinishing)
    }

    @Test
    fun settingsKeepTheirSwitchesAndChangePinOpensThePinScreen() {
        val settings = open(EasyAppLockSettingActivity::class.java)
        tapAfter(settings, "Enable App Lock")
        tapAfter(settings, "Do not ask again until the screen turns off")
        assertFalse(prefs.getBoolean("key_enable", true))
        assertTrue(prefs.getBoolean("key_stay_unlocked", false))
        tap(settings, "Change PIN")
        assertEquals(2, shadowOf(app).nextStartedActivity.getIntExtra("launch_type", 0))
    }

    @Test
    fun lockedAppInFrontOpensThePinTheRightPinLetsItThroughAndScreenOffLocksAgain() {
        lockWhatsApp()
        val launch = resume("com.whatsapp")!!
        assertEquals(EasyAppLockPswActivity::class.java.name, launch.component!!.className)
        assertEquals("com.whatsapp", launch.getStringExtra("extra_pkg_name"))
        val pin = open(EasyAppLockPswActivity::class.java, launch)
        type(pin, "1234")
        assertTrue(pin.isFinishing)
        assertNull(resume("com.whatsapp"))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        run()
        assertEquals(EasyAppLockPswActivity::class.java.name, resume("com.whatsapp")?.component?.className)
    }

    @Test
    fun staysUnlockedUntilTheScreenGoesOffWhenSetSo() {
        lockWhatsApp()
        install("com.example.notes", "Notes")
        prefs.edit().putBoolean("com.example.notes_status", true).putBoolean("key_stay_unlocked", true).commit()
        type(open(EasyAppLockPswActivity::class.java, resume("com.whatsapp")!!), "1234")
        assertNull(resume("com.example.notes"))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        run()
        assertNull(resume("com.whatsapp"))
        assertTrue(resume("com.example.notes") != null)
    }

    @Test
    fun noPinWhileDisabledUnlockedAppsThatStopLockAgainAndNewAppsLockWithAutoLock() {
        lockWhatsApp()
        prefs.edit().putBoolean("key_enable", false).commit()
        run()
        assertNull(resume("com.whatsapp"))
        prefs.edit().putBoolean("key_enable", true).commit()
        type(open(EasyAppLockPswActivity::class.java, resume("com.whatsapp")!!), "1234")
        install("com.whatsapp", "WhatsApp", ApplicationInfo.FLAG_STOPPED)
        assertTrue(resume("com.whatsapp") != null)
        val added = Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.new"))
        app.sendBroadcast(added)
        run()
        assertFalse(AppLockPrefs.isAppLocked(app, "com.example.new"))
        prefs.edit().putBoolean("key_turn_on_auto_lock", true).commit()
        app.sendBroadcast(added)
        run()
        assertTrue(AppLockPrefs.isAppLocked(app, "com.example.new"))
    }
}
