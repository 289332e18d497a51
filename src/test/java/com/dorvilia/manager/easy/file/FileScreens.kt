package com.dorvilia.manager.easy.file

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.dorvilia.manager.easy.OnScreen
import com.dorvilia.manager.easy.Phone
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.scan.EasyFileNacsActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

// What the file manager tests share: the phone's storage, the scan screen, and taps on the texts of a screen or its dialog
object FileScreens {
    val app get() = RuntimeEnvironment.getApplication()
    val root: File get() = Environment.getExternalStorageDirectory()

    fun file(path: String, size: Int = 2048) =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size) { (it * 7 + path.length).toByte() }) }

    // The phone's storage (Downloads under its root), all-files access granted, no frame left scheduled by the previous
    // test, no cached scan, and no delete countdown today
    fun reset() {
        Phone.storage()
        unstickFrames()
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        FileScanManager.instance = null
        FileManageUtils.saveTimestamp(app, "showCountDown")
    }

    // Compose keeps the main thread's first Choreographer and its own main dispatcher for the whole JVM. A frame or a
    // dispatch that they asked for as the previous test ended, or while the frames were paused, stays asked for and
    // none comes after it, so the screens stop recomposing; this lets the next request through.
    fun unstickFrames() {
        val compose = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        listOf(Choreographer.getInstance(), compose.choreographer)
            .forEach { Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }.setBoolean(it, false) }
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")
            .forEach { AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(compose, false) }
    }

    // Runs the main looper while the scan and delete threads work, until the condition holds (the photo scans decode
    // and hash bitmaps, which takes seconds here)
    fun waitFor(condition: () -> Boolean) {
        repeat(1500) { if (condition()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        fail("timed out")
    }

    fun texts(activity: Activity) = OnScreen.texts(activity)

    fun tap(activity: Activity, text: String) {
        check(OnScreen.tap(activity, text)) { "\"$text\" can't be tapped" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    // Runs the scan screen for a type and returns the result screen it opens
    fun scan(type: FileType): Intent {
        shadowOf(app).clearNextStartedActivities()
        // Its endless Lottie animation runs frames only as the clock runs, and stops when the screen is gone
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(EasyFileNacsActivity::class.java, Intent(app, EasyFileNacsActivity::class.java).putExtra("file_type", type.ordinal)).setup()
        var next: Intent? = null
        waitFor { next = shadowOf(app).nextStartedActivity; next != null }
        screen.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        unstickFrames()
        return next!!
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    fun found() = FileManageUtils.filterMediaItems(FileManageUtils.selectedItems).map { it.title }.sorted()
}
