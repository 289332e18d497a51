package com.dorvilia.manager.easy.network

import android.Manifest
import android.net.NetworkCapabilities
import com.dorvilia.manager.easy.Phone
import com.dorvilia.manager.easy.ToolScreen
import com.dorvilia.manager.easy.util.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkScanTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // The phone's Wi-Fi: a loopback address, so that the scan probes only this machine
    private fun onWifi(transport: Int = NetworkCapabilities.TRANSPORT_WIFI) {
        Phone.wifi(transport)
        Phone.grant(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @Test
    fun scanFindsTheHostsOfTheSubnetAndListsThem() {
        onWifi()
        val screen = ToolScreen(EasyNedfsdtsdActivity::class.java)
        screen.idle(300)
        assertTrue(screen.texts().toString(), screen.texts().contains("\"HomeNet\""))
        assertTrue(screen.tap("Start"))
        val vm = screen.activity.getViewModel()
        assertTrue(screen.idleUntil(60_000) { vm.scanResults.size == 254 && !vm.isScanning.value })
        assertTrue(vm.scanResults.all { it.deviceName.startsWith("127.0.0.") })
        screen.scroll(300f)
        screen.idle(500)
        assertTrue(screen.texts().toString(), screen.texts().contains("254 devices"))
        assertTrue(screen.tap("View"))
        val devices = shadowOf(app).nextStartedActivity
        assertEquals(254, devices.getParcelableArrayListExtra<NetworkResultItem>(AppConfig.NETWORK_ARRAY)!!.size)
        val list = ToolScreen(EasyNetworkDevicesActivity::class.java, devices)
        list.idle(300)
        assertTrue(list.texts().contains("254 devices found"))
        assertTrue(list.texts().any { it.startsWith("127.0.0.") })
    }

    @Test
    fun offWifiTheScanOpensTheWifiSettingsInstead() {
        onWifi(NetworkCapabilities.TRANSPORT_CELLULAR)
        val screen = ToolScreen(EasyNedfsdtsdActivity::class.java)
        screen.idle(300)
        assertFalse(screen.activity.getViewModel().isWifiConnected.value)
        assertTrue(screen.tap("Start"))
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(app).nextStartedActivity.action)
        screen.idle(4000)
        assertTrue(screen.activity.getViewModel().scanResults.isEmpty())
    }
}
