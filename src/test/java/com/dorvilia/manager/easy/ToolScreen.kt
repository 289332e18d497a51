package com.dorvilia.manager.easy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** An app screen in a test: opens an activity, runs the clock, reads and taps the texts on screen. */
class ToolScreen<T : Activity>(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)) {
    // Each frame moves the clock on by its delay: 1 ms, so that endless animations don't run it ahead
    init { ShadowChoreographer.setFrameDelay(Duration.ofMillis(1)) }
    val activity: T = Robolectric.buildActivity(cls, intent).setup().get()

    /** Runs the main clock for ms, in steps, letting background threads work meanwhile. */
    fun idle(ms: Long) {
        var left = ms
        while (left > 0) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(100, left)))
            left -= 100
        }
    }

    /** Runs the clock until the condition holds (at most ms), then says whether it holds. */
    fun idleUntil(ms: Long, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < end) idle(100)
        return condition()
    }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    // The activity's window and the dialogs it shows
    private fun composeNodes() = (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
        .flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun texts(): List<String> = composeNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Scrolls the scrollable lists on screen down by px. */
    fun scroll(px: Float) = composeNodes().forEach { it.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, px) }

    fun tap(text: String): Boolean {
        var node: SemanticsNode? = composeNodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
            node = node.parent
        }
        return false
    }
}
