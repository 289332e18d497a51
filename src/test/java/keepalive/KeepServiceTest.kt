package keepalive

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.notification.EasyKeepService
import com.dorvilia.manager.easy.notification.NotificationHelper
import com.dorvilia.manager.easy.route.EasyRouteActivity
import com.dorvilia.manager.easy.util.FunctionEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class KeepServiceTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    @Test
    fun toolbarRunsInForegroundAndRefreshesWhenNotificationsAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(EasyKeepService::class.java).create().get()
        assertEquals(10101, shadowOf(service).lastForegroundNotificationId)
        assertEquals(R.layout.d6, shadowOf(service).lastForegroundNotification.contentView.layoutId)

        NotificationPermissionListener(service).onOpChanged("android:post_notification", app.packageName)
        ShadowLooper.idleMainLooper()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(10101, shadowOf(manager).activeNotifications.single().id)
    }

    @Test
    fun toolboxActionOpensToolboxTabThroughRoute() {
        val intent = shadowOf(NotificationHelper.createPendingIntent(app, FunctionEnum.TOOL_BOX)).savedIntent
        assertEquals(EasyRouteActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("tab_index", 0))
        assertEquals("toolbox", intent.getStringExtra("keep_notify_bar_click_type"))
    }
}
