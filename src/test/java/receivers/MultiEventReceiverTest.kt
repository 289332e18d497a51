package receivers

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dorvilia.manager.easy.App
import com.iab.omid.library.mmadbridge.adsession.OutputDeviceStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.ScreenStateController

@RunWith(RobolectricTestRunner::class)
class MultiEventReceiverTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    @Test
    fun screenAndHdmiModesKeepTheirState() {
        val screen = MultiEventReceiver(4)
        screen.onReceive(app, Intent(Intent.ACTION_SCREEN_OFF))
        assertTrue(ScreenStateController.instance.loadFragmentAds && ScreenStateController.instance.inactive)
        screen.onReceive(app, Intent(Intent.ACTION_SCREEN_ON))
        assertFalse(ScreenStateController.instance.loadFragmentAds || ScreenStateController.instance.inactive)

        val hdmi = MultiEventReceiver(0)
        hdmi.onReceive(app, Intent("android.media.action.HDMI_AUDIO_PLUG").putExtra("android.media.extra.AUDIO_PLUG_STATE", 0))
        assertEquals(OutputDeviceStatus.NOT_DETECTED, HdmiAudioState.currentStatus)
        // A missing plug state keeps the last status.
        hdmi.onReceive(app, Intent("android.media.action.HDMI_AUDIO_PLUG"))
        assertEquals(OutputDeviceStatus.NOT_DETECTED, HdmiAudioState.currentStatus)
    }
}
