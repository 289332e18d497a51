package com.dorvilia.manager.easy.battery

import android.os.BatteryManager
import com.dorvilia.manager.easy.Phone
import com.dorvilia.manager.easy.ToolScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BatteryTest {
    // The phone's last battery broadcast
    private fun battery(level: Int, scale: Int, health: Int, millivolts: Int, tenthsOfDegree: Int) =
        Phone.battery(level, scale, health, millivolts, tenthsOfDegree)

    private fun scanned(): List<String> {
        val screen = ToolScreen(EasyBrifjkgActivity::class.java)
        screen.idle(2500)
        assertTrue(!screen.texts().contains("Scanning…"))
        return screen.texts()
    }

    @Test
    fun theScanEndsWithTheBatteryFigures() {
        battery(90, 100, BatteryManager.BATTERY_HEALTH_GOOD, 3850, 315)
        val texts = scanned()
        // 90 % of 4000 mAh at 1.8 lasts 2000 minutes, more than a day
        assertTrue(texts.containsAll(listOf("90", "90%", "Health", "Good", "Voltage", "3.9V", "Temperature", "31.5 ℃/88.7℉", "Time left", "33h 20min")))
    }

    @Test
    fun figuresFollowTheBroadcastsUnits() {
        // level of scale, millivolts rounded to 0.1 V, tenths of °C also shown in °F
        battery(3, 5, BatteryManager.BATTERY_HEALTH_OVERHEAT, 4249, -50)
        assertTrue(scanned().containsAll(listOf("60%", "Overheat", "4.2V", "-5.0 ℃/23.0℉")))
    }
}
