package com.dorvilia.manager.easy.appusage

import android.Manifest
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.dorvilia.manager.easy.Phone
import com.dorvilia.manager.easy.ToolScreen
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUsageTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val hour = 3_600_000L

    // An installed app with today's time in the foreground and its number of opens
    private fun used(pkg: String, label: String, ms: Long, opens: Int) {
        Phone.install(pkg, label)
        Phone.usage(pkg, ms, opens)
    }

    @Test
    fun withAccessTheScreenShowsTheChartAndBothLists() {
        Phone.grant(Manifest.permission.PACKAGE_USAGE_STATS)
        used("com.example.maps", "Maps", 2 * hour, 3)
        used("com.example.chat", "Chat", hour / 2, 12)
        val screen = ToolScreen(EasyApptfsagsActivity::class.java)
        screen.idle(3000)
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Total 2 h 30 min", "Maps", "Chat", "2 h", "30 min", "Stop")))
        assertTrue(screen.tap("Open count"))
        screen.idle(1000)
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Opened 12 times", "Opened 3 times")))
    }

    @Test
    fun withoutAccessTheScreenAsksForIt() {
        Phone.grant()
        val screen = ToolScreen(EasyApptfsagsActivity::class.java)
        screen.idle(500)
        assertTrue(screen.texts().toString(), screen.texts().contains("Usage access needed"))
    }

    @Test
    fun figuresScaleToTheMostUsedAppAndTheChartToTheTotal() {
        fun load(): AppUsageViewModel {
            val vm = AppUsageViewModel()
            vm.viewModelScope.launch { vm.loadAllAppInfo(vm.chooseItems[0], app) }
            shadowOf(Looper.getMainLooper()).idle()
            return vm
        }
        // no time used at all: an empty chart, not NaN
        assertEquals(listOf(0f), load().appList.map { it.swipeAngle })
        used("com.example.maps", "Maps", 2 * hour, 3)
        used("com.example.chat", "Chat", hour / 2, 12)
        val vm = load()
        // bars: the most used (or most opened) app fills 0.9, the others their share of it
        assertArrayEquals(floatArrayOf(0.9f, 0.225f), vm.userAppList.map { it.progress }.toFloatArray(), 1e-4f)
        assertEquals(listOf("Chat", "Maps"), vm.systemAppList.map { it.label })
        assertArrayEquals(floatArrayOf(0.9f, 0.225f), vm.systemAppList.map { it.progress }.toFloatArray(), 1e-4f)
        // the chart: each app's share of the total time, the rest under "Others"
        assertArrayEquals(floatArrayOf(288f, 72f, 0f), vm.appList.map { it.swipeAngle }.toFloatArray(), 1e-3f)
    }
}
