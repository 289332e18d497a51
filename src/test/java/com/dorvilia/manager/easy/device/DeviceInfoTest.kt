package com.dorvilia.manager.easy.device

import android.os.Build
import android.os.SystemClock
import com.dorvilia.manager.easy.Phone
import com.dorvilia.manager.easy.ToolScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2500dp") // a phone tall enough to show the whole page
class DeviceInfoTest {
    @Test
    fun theScanEndsWithTheDevicesFacts() {
        Phone.figures()
        val screen = ToolScreen(EasyDxdgeActivity::class.java)
        screen.idle(2500)
        val texts = screen.texts()
        assertTrue(!texts.contains("Scanning device…"))
        assertTrue(texts.containsAll(listOf("Model", Build.MODEL, "Screen", "Resolution", "Battery", "Health", "Sensors", "CPU")))
        assertTrue(texts.any { it.startsWith("CPU ") && it.endsWith("%") } && texts.any { it.startsWith("RAM ") })
        // 8 GB of RAM with 3 GB free: 5 GB in use
        assertEquals("RAM 5.0 GB/8.0 GB", texts.first { it.startsWith("RAM ") })
    }

    @Test
    fun cpuTimeIsUserPlusSystemTime() {
        val stat = File.createTempFile("stat", null)
        // /proc/<pid>/stat: field 13 is utime, 14 stime, in ticks of 1/100 s
        fun sample(utime: Int, stime: Int) =
            stat.writeText((listOf("1", "(app)", "S") + List(10) { "0" } + listOf("$utime", "$stime") + List(5) { "0" }).joinToString(" "))
        val lastCpu = Ref.LongRef()
        val lastTime = Ref.LongRef()
        sample(100, 50)
        readCpuPercent(stat, lastCpu, lastTime)
        lastTime.element = SystemClock.uptimeMillis() - 1000
        sample(130, 70)
        // 50 ticks in one second of 100, shared by the cores
        assertEquals(50f / Runtime.getRuntime().availableProcessors(), readCpuPercent(stat, lastCpu, lastTime), 0.01f)
        stat.delete()
    }
}
