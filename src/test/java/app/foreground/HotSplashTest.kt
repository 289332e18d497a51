package app.foreground

import android.app.Activity
import android.content.ComponentName
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.analytics.TaskRunner
import com.dorvilia.manager.easy.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HotSplashTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    @Test
    fun returningFromBackgroundShowsSplashAgain() {
        // ProcessLifecycleOwner and App's observer outlive each test's App: this App gets its own.
        val tracker = ForegroundTracker(app)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        shadowOf(app).clearNextStartedActivities()
        screen.pause().stop()
        screen.start().resume()
        tracker.onStart(ProcessLifecycleOwner.get())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val splash = shadowOf(app).nextStartedActivity
        assertTrue(splash.getBooleanExtra("intent_key_hot_splash", false))
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, splash.component)
    }

    @Test
    fun excludedScreenAndOwnLaunchDoNotRelaunch() {
        val tracker = ForegroundTracker(app)
        tracker.currentComponent = ComponentName(app, "com.dorvilia.manager.easy.SomeScreen")
        tracker.componentNames.add(tracker.currentComponent)
        TaskRunner(tracker, 6).run()
        tracker.componentNames.clear()
        tracker.isForeground = true
        TaskRunner(tracker, 6).run()
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(false, tracker.isForeground)
    }
}
