package app.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.analytics.RecordingSender
import app.push.token.PushTokenManager
import app.push.token.UnsubscribeTopics
import com.dorvilia.manager.easy.App
import com.google.firebase.messaging.RemoteMessage
import com.snowball.push.service.PushFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    @Test
    fun pushMessageShowsNotificationThatOpensTheApp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(PushFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Hello")
            putString("gcm.n.body", "Clean now")
        }))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("push", posted.channelId)
        assertEquals("Hello", posted.extras.getString("android.title"))
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, opened.component)
    }

    @Test
    fun tokenIsReportedNewThenUpdatedAtMostDaily() {
        val recorder = RecordingSender().also { it.started.set(true) }
        AnalyticsTracker.getInstance().listeners.add(recorder)
        val manager = PushTokenManager.getInstance(app)
        manager.reportToken("a".repeat(100))
        val first = recorder.events.single()
        assertEquals("se_push_token_new", first.first)
        assertEquals(90, (first.second!!["data_0"] as String).length)
        assertEquals("false", first.second!!["is_pro"])
        manager.reportToken("b".repeat(100))
        assertEquals(1, recorder.events.size)
        // The app reads the wall clock, so the last send is moved back a day instead.
        UnsubscribeTopics.prefStore.edit(manager.appContext)!!.putLong("send_update_token_timestamp",
            System.currentTimeMillis() - Duration.ofDays(1).plusMinutes(1).toMillis()).commit()
        manager.reportToken("b".repeat(100))
        assertEquals("se_push_token_update", recorder.events.last().first)
    }
}
