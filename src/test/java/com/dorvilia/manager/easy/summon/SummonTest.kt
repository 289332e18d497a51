package com.dorvilia.manager.easy.summon

import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import app.constants.TriggerConfig
import app.constants.TriggerEvent
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.main.EasyMainActivity
import com.dorvilia.manager.easy.main.settings.toolbar.EasyNotificationToolBarActivity
import com.dorvilia.manager.easy.route.EasyRouteActivity
import com.dorvilia.manager.easy.summon.content.SimilarGroup
import com.dorvilia.manager.easy.summon.content.SummonEntity
import com.dorvilia.manager.easy.summon.content.TreeSummonDataPicker
import com.dorvilia.manager.easy.summon.notify.SummonNotifyManager
import com.ellaria.tune.summon.internal.SummonControllerService
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.StringConstants
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SummonTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val manager get() = SummonNotifyManager.instance!!
    private val picker get() = TreeSummonDataPicker.sharedLazy.value
    private val shown get() = app.getSystemService(NotificationManager::class.java)!!.activeNotifications.map { it.notification }

    private fun run(ms: Long) {
        repeat((ms / 100).toInt()) { Thread.sleep(2); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    // No process of the app in the foreground, as when the phone shows another app
    private fun background() = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())

    private fun pick(extras: android.os.Bundle = bundleOf()) = runBlocking { picker.resolveContent(app, TriggerEvent(7, extras)) }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    private fun nodes(activity: Activity) =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap { views(it) }.filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    // Taps the text, or with null the last tappable node
    private fun tap(activity: Activity, text: String?) {
        val node = nodes(activity).last {
            if (text == null) it.config.getOrNull(SemanticsActions.OnClick) != null
            else text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text }
        }
        generateSequence(node) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!()
        run(500)
    }

    @Test
    fun triggerPostsAHeadsUpThatOpensItsFunction() {
        background()
        val entity = pick()!!
        runBlocking { manager.sendNotification(entity, picker, TriggerEvent(7, bundleOf())) }
        run(500)
        val notification = shown.single()
        assertEquals("_clean", notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("_clean").importance)
        assertEquals(R.layout.d7, notification.headsUpContentView.layoutId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(EasyRouteActivity::class.java.name, tap.component!!.className)
        assertEquals(SimilarGroup.contentsByKey[entity.type]!!.functionType, tap.getSerializableExtra("key_function_type"))
    }

    @Test
    fun screenOnWithTheTriggerConfigPostsAHeadsUpOncePerInterval() {
        fun ids() = app.getSystemService(NotificationManager::class.java)!!.activeNotifications.map { it.id }
        background()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        run(500)
        assertTrue(shown.isEmpty()) // no trigger config yet
        val trigger = SummonControllerService.SCREEN_TRIGGER
        SummonControllerService.instance!!.applyConfig(TriggerConfig(listOf(trigger), mapOf(trigger to 60_000L), emptyMap(), 1, emptyList()))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        run(500)
        assertEquals(R.layout.d7, shown.single().headsUpContentView.layoutId)
        val posted = ids()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        run(500)
        assertEquals(posted, ids()) // no new notification (a newer one would take the older one's place)
    }

    @Test
    fun tapRemovesTheRepeatingNotificationFromTheLoop() {
        // Every number of the summon policy is 2: two shows each 2 ms apart, later ones keep the data key
        RemoteConfigPages.getPage("").values = JSONObject("""{"":2}""")
        background()
        try {
            runBlocking { manager.sendNotification(pick()!!, picker, TriggerEvent(7, bundleOf())) }
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            RemoteConfigPages.getPage("").values = JSONObject()
        }
        val loop = manager.immediateSender.loopInfoList
        assertEquals(1, loop.size)
        Robolectric.buildActivity(EasyRouteActivity::class.java, shadowOf(shown.single().contentIntent).savedIntent).create()
        assertTrue(loop.isEmpty())
        run(500)
        assertEquals(1, shown.size)
    }

    @Test
    fun foregroundAppHoldsNormalSendsButNotImmediateOnes() {
        val entity = pick()!!
        runBlocking { manager.sendNotification(entity, picker, TriggerEvent(7, bundleOf())) }
        run(500)
        assertTrue(shown.isEmpty())
        runBlocking { manager.sendImmediatelyNotification(entity, picker, TriggerEvent(8, bundleOf())) }
        run(500)
        assertEquals(1, shown.size)
    }

    @Test
    fun eachStyleTakesItsLayout() {
        val entity = pick()!!
        val styles = mapOf(StringConstants.STYLE_DC to R.layout.dc, StringConstants.STYLE_DO to 0x7f0d00dd,
            StringConstants.STYLE_DQ to R.layout.dq, StringConstants.STYLE_BASIC to R.layout.d7)
        for ((style, layout) in styles) {
            app.getSystemService(NotificationManager::class.java)!!.cancelAll()
            runBlocking { manager.sendImmediatelyNotification(entity.copy(styleType = style), picker, TriggerEvent(8, bundleOf())) }
            run(500)
            assertEquals(style, layout, shown.last().headsUpContentView.layoutId)
        }
    }

    @Test
    fun pickerKeepsToTheAskedKeysAndSkipsExcludedOnes() {
        val key = SimilarGroup.contentsByKey.keys.first()
        val local: SummonEntity = pick(bundleOf(TreeSummonDataPicker.LIST_KEY to arrayListOf(key)))!!
        assertEquals(key, local.type)
        assertEquals(app.getString(SimilarGroup.contentsByKey[key]!!.functionType.nameRes), local.title)
        assertNull(pick(bundleOf(TreeSummonDataPicker.LIST_KEY to arrayListOf("$key-other"))))
        assertNull(pick(bundleOf(TreeSummonDataPicker.KEY_EXCLUDED_IDS to arrayListOf(key))))
        assertNull(pick(bundleOf(TreeSummonDataPicker.SINGLE_KEY to "$key-other")))
    }

    @Test
    fun testScreenButtonPostsItsNotification() {
        background()
        val screen = Robolectric.buildActivity(EasySummonActivity::class.java).setup().get()
        tap(screen, SimilarGroup.contentsByKey.keys.first())
        run(500)
        assertEquals(1, shown.size)
    }

    @Test
    fun exitAppDialogExitsAndToolbarDialogTurnsTheToolbarOff() {
        RemoteConfigPages.configApi.memoryCache = JSONObject("""{"audit":0}""")
        val main = Robolectric.buildActivity(EasyMainActivity::class.java).setup().get()
        run(1000)
        main.onBackPressed()
        main.onBackPressed()
        run(500)
        tap(main, "Exit")
        run(1000)
        assertTrue(main.isFinishing)
        ShadowDialog.reset() // the main screen's dialogs stay shown while it finishes

        val toolbar = Robolectric.buildActivity(EasyNotificationToolBarActivity::class.java).setup().get()
        assertTrue(toolbar.isNotificationEnabled.value)
        tap(toolbar, null)
        tap(toolbar, "Turn off")
        assertFalse(toolbar.isNotificationEnabled.value)
    }
}
