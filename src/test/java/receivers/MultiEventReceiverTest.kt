package receivers

import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import android.app.ActivityManager
import android.app.NotificationManager
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.analytics.RecordingSender
import app.constants.TriggerEvent
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.summon.content.TreeSummonDataPicker
import com.dorvilia.manager.easy.summon.notify.SummonNotifyManager
import constants.BundleKeys
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MultiEventReceiverTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    // The app registers mode 3 for the delete of a summon notification and mode 2 for its button
    @Test
    fun deleteAndButtonOfASummonNotificationAreTrackedAndTheButtonCancelsIt() {
        val recorder = RecordingSender().apply { started.set(true) }
        AnalyticsTracker.getInstance().listeners.add(recorder)
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        val manager = SummonNotifyManager.instance!!
        val picker = TreeSummonDataPicker.sharedLazy.value
        val event = TriggerEvent(7, bundleOf())
        val entity = runBlocking { picker.resolveContent(app, event) }!!
        runBlocking { manager.sendNotification(entity, picker, event) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        val posted = notifications.activeNotifications.single()
        val opens = { recorder.events.filter { it.first == StringConstants.notifyOpenEvent && it.second!![BundleKeys.contentId] == entity.contentId } }

        // Straight to each mode: with the blank hidden names the delete and button actions are one
        MultiEventReceiver(3).onReceive(app, shadowOf(posted.notification.deleteIntent).savedIntent)
        assertEquals(1, opens().size)
        assertEquals(1, notifications.activeNotifications.size)

        MultiEventReceiver(2).onReceive(app, shadowOf(manager.buildButtonIntent(posted.id, entity, event)).savedIntent)
        assertEquals(2, opens().size)
        assertTrue(notifications.activeNotifications.isEmpty())
    }
}
