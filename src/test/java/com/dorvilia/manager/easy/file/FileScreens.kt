package com.dorvilia.manager.easy.file

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.scan.EasyFileNacsActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

// What the file manager tests share: the phone's storage, the scan screen, and taps on the texts of a screen or its dialog
object FileScreens {
    val app get() = RuntimeEnvironment.getApplication()
    val root: File get() = Environment.getExternalStorageDirectory()

    fun file(path: String, size: Int = 2048) =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size) { (it * 7 + path.length).toByte() }) }

    // All-files access granted, Downloads under the storage root as on a phone, no frame left scheduled by the previous
    // test, no cached scan, and no delete countdown today
    fun reset() {
        ShadowEnvironment.addExternalDir("sdcard")
        Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }.setBoolean(Choreographer.getInstance(), false)
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath())
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        FileScanManager.instance = null
        FileManageUtils.saveTimestamp(app, "showCountDown")
    }

    // Runs the main looper while the scan and delete threads work, until the condition holds
    fun waitFor(condition: () -> Boolean) {
        repeat(400) { if (condition()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        fail("timed out")
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    // The screen's nodes, then those of a dialog shown over it
    private fun nodes(activity: Activity) =
        (listOf(activity.window.decorView) + listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView))
            .flatMap { views(it) }.filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun texts(activity: Activity) = nodes(activity).flatMap { it.texts() }

    fun tap(activity: Activity, text: String) {
        val node = nodes(activity).last { text in it.texts() }
        generateSequence(node) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!()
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
        return next!!
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    fun found() = FileManageUtils.filterMediaItems(FileManageUtils.selectedItems).map { it.title }.sorted()
}
