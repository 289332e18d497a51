package app.analytics

import adrevenue.AdImpressionData
import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.push.base.BasePushSender
import com.dorvilia.manager.easy.App
import com.snowball.tracker.ads.AdType
import com.snowball.tracker.internal.ActiveReportAlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.TimeUnit

// Records what the tracker hands to its senders, as FirebaseEventLogger receives it.
class RecordingSender : BasePushSender() {
    val events = mutableListOf<Pair<String?, MutableMap<Any?, Any?>?>>()
    override fun dispatch(dst: String?, payload: MutableMap<Any?, Any?>?) {
        events += dst to payload
    }
    fun names() = events.map { it.first }
}

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    private lateinit var app: App
    private val recorder = RecordingSender()

    @Before
    fun addRecorder() {
        app = ApplicationProvider.getApplicationContext()
        recorder.started.set(true)
        AnalyticsTracker.getInstance().listeners.add(recorder)
    }

    @Test
    fun activityStartAndStopAreTracked() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        activity.pause().stop()
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
        val names = recorder.names()
        assertEquals(listOf("event_app_start", "event_launch", "event_app_stop"), names.filter { it!!.startsWith("event_app") || it == "event_launch" })
    }

    @Test
    fun firstOpenIsSentOnce() {
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        TaskRunner(AnalyticsTracker.getInstance(), 1).run()
        assertEquals(1, recorder.names().count { it == "se_first_open" })
    }

    @Test
    fun activeEventAtMostEveryTwoHours() {
        val receiver = ActiveReportAlarmReceiver()
        receiver.onReceive(app, Intent("event_active"))
        val before = recorder.names().count { it == "event_active" }
        // The app reads the wall clock, so the last report is moved back instead.
        app.getSharedPreferences("snowball_tracker", 0).edit().putLong("last_report_active_time",
            System.currentTimeMillis() - Duration.ofHours(2).plusMinutes(1).toMillis()).commit()
        receiver.onReceive(app, Intent("event_active"))
        receiver.onReceive(app, Intent("event_active"))
        assertEquals(before + 1, recorder.names().count { it == "event_active" })
        assertTrue(recorder.events.last().second!!.containsKey("keep_alive_time"))
    }

    @Test
    fun adImpressionClampsRevenueAndFillsDefaults() {
        AnalyticsTracker.getInstance().reportAdImpression(
            app,
            AdImpressionData("max", "applovin_max_ilrd", null, null, "AppLovin", "unit", null,
                AdType.Interstitial, null, -0.01, "exact", "main_scene")
        )
        val params = recorder.events.single { it.first == "se_ad_impression" }.second!!
        assertEquals(32, (params["id"] as String).length)
        assertEquals(0.0, params["publisher_revenue"])
        assertEquals("USD", params["currency"])
        assertEquals("Interstitial", params["adunit_format"])
        assertEquals("null", params["network_placement_id"])
    }
}
