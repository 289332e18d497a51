package com.dorvilia.manager.easy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import speedserver.SpeedTestServer
import java.io.File
import java.time.Duration

/**
 * The start command (README): plays the phone's and the user's part. It takes the phone's storage, packages and
 * permissions from system properties, opens the launcher activity (phone.launches times), then phone.open, taps the
 * texts of phone.tap in order, and prints the texts of each screen it reaches and writes a PNG of it to phone.out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [Phone.Traffic::class, Phone.Stats::class])
class PhoneRun {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private var current: Activity? = null
    private var shot = 0

    private fun prop(name: String) = System.getProperty("phone.$name").orEmpty()
    private fun list(name: String) = prop(name).split('|').map { it.trim() }.filter { it.isNotEmpty() }

    @Test
    fun run() {
        // The phone (Phone.kt): its storage, figures and Wi-Fi, the user's apps with their use today, grants and
        // other apps' notifications. The Wi-Fi has a loopback address, so that a network scan probes only this machine.
        prop("storage").takeIf { it.isNotEmpty() }?.let { File(it).copyRecursively(Environment.getExternalStorageDirectory(), true) }
        Phone.storage()
        fun gb(name: String, default: Pair<Double, Double>) = prop(name).split(':').takeIf { it.size == 2 }?.let { it[0].toDouble() to it[1].toDouble() } ?: default
        Phone.figures(gb("disk", 128.0 to 40.0), gb("ram", 8.0 to 3.0))
        Phone.battery(prop("battery").toIntOrNull() ?: 80)
        Phone.wifi()
        list("packages").forEach { it.split(':', limit = 2).let { p -> Phone.install(p[0], p.getOrElse(1) { p[0] }) } }
        list("usage").forEach { spec ->
            val (pkg, minutes, launches, mobile, wifi) = spec.split(':')
            Phone.usage(pkg, (minutes.toDouble() * 60_000).toLong(), launches.toInt(), (mobile.toDouble() * 1e6).toLong(), (wifi.toDouble() * 1e6).toLong())
        }
        Phone.grant(*list("grant").toTypedArray())
        list("notify").forEach { it.split(':', limit = 3).let { n -> Phone.notify(n[0], n[1], n.getOrElse(2) { "" }) } }
        // The speed test's server is the stand-in on 127.0.0.1.
        SpeedTestServer(0, 8L shl 20, 0).pointApp()

        repeat(prop("launches").toIntOrNull() ?: 1) {
            open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        }
        prop("open").takeIf { it.isNotEmpty() }?.let { open(Intent(current ?: app, Class.forName(it))) }
        list("tap").forEach { text ->
            println("== tap \"$text\"")
            if (!tap(text)) println("(no \"$text\" on screen)")
            settle()
        }
    }

    private fun open(intent: Intent) {
        current = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        settle()
    }

    // Lets the clock run until the screen's texts stay the same, following the activities that the app starts.
    private fun settle() {
        var last = ""
        var same = 0
        for (step in 0 until 120) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { next ->
                if (next.component?.packageName == app.packageName) {
                    show()
                    current = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                    same = 0
                } else println("(the app opens $next)")
            }
            val now = texts().joinToString("\n")
            if (now == last && ++same >= 8) break else if (now != last) same = 0
            last = now
        }
        show()
    }

    private fun show() {
        val activity = current ?: return
        val name = activity.javaClass.simpleName
        println("== screen ${++shot}: $name${if (activity.isFinishing) " (finishing)" else ""}")
        texts().forEach { println("  $it") }
        val view = activity.window.decorView
        if (view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val out = File(prop("out").ifEmpty { "phone" }, "%02d-%s.png".format(shot, name))
            out.parentFile.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  [${out.absolutePath}]")
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun composeNodes() = current?.window?.decorView?.let { views(it) }.orEmpty()
        .filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(): List<String> {
        val root = current?.window?.decorView ?: return emptyList()
        return views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } +
            composeNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun tap(text: String): Boolean {
        current?.window?.decorView?.let { views(it) }.orEmpty().filterIsInstance<TextView>()
            .firstOrNull { it.isShown && it.text.toString() == text }?.let { return it.performClick() }
        var node: SemanticsNode? = composeNodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        while (node != null) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
            node = node.parent
        }
        return false
    }
}
