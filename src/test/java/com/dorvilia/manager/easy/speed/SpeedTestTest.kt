package com.dorvilia.manager.easy.speed

import com.dorvilia.manager.easy.Phone
import com.dorvilia.manager.easy.ToolScreen
import com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity
import com.dorvilia.manager.easy.garbage.complete.header.NetSpeedResultHeader
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import speedserver.SpeedTestServer

@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun startDownloadsThenUploadsThenOpensTheResult() {
        SpeedTestServer(0, 8L shl 20, 0).use { server ->
            server.pointApp()
            Phone.wifi()
            val screen = ToolScreen(EasyNtezdgsActivity::class.java)
            screen.idle(300)
            assertTrue(screen.tap("Start"))
            assertTrue(screen.idleUntil(30_000) { shadowOf(app).peekNextStartedActivity() != null })
            val result = shadowOf(app).nextStartedActivity
            assertEquals(EasyBacddActivity::class.java.name, result.component!!.className)
            assertTrue(result.getSerializableExtra("key_header_view") is NetSpeedResultHeader)
            assertEquals(8L shl 20, server.downloaded.get())
            assertTrue(server.uploaded.get() > 0)
            val vm = screen.activity.viewModel
            assertTrue(vm.progressValue.floatValue > 0f && vm.secondaryProgress.floatValue > 0f)
        }
    }

    @Test
    fun speedsComeFromTheBytesMoved() = runBlocking {
        SpeedTestServer(0, 2L shl 20, 4L shl 20).use { server ->
            server.pointApp()
            coroutineScope { downloadSpeed(100, 200, null) }
            // 2 MiB at 4 MiB a second: the download's figure is what the server sent, in Mbit/s
            val down = coroutineScope { downloadSpeed(100, 2000, null) }!!.average
            val sent = 16f / (server.downloadMillis / 1000f)
            assertEquals(sent, down, sent * 0.5f)
            // the upload's figure comes from what the server took in over its one second, unthrottled on loopback: the
            // bytes still in the sockets' buffers count on the app's side, so it may read up to a few times higher
            val up = coroutineScope { uploadSpeed(100, 1000, null) }!!.average
            val received = server.uploaded.get() * 8f / (1 shl 20)
            assertTrue("$up against $received", up in received * 0.5f..received * 3f)
        }
    }

    @Test
    fun stoppingCancelsTheTransfer() {
        SpeedTestServer(0, 64L shl 20, 1L shl 20).use { server ->
            server.pointApp()
            Phone.wifi()
            val screen = ToolScreen(EasyNtezdgsActivity::class.java)
            screen.idle(300)
            screen.tap("Start")
            assertTrue(screen.idleUntil(5000) { server.downloaded.get() > 0 })
            assertTrue(screen.tap("Testing…"))
            assertTrue(screen.idleUntil(3000) { server.abortedDownloads.get() == 1L })
            val moved = server.downloaded.get()
            screen.idle(500)
            assertEquals(moved, server.downloaded.get())
        }
    }
}
