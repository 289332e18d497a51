package com.dorvilia.manager.easy

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * What the start (PhoneRun) and the screen tests share: an activity's window and the dialogs it shows over it (each in a
 * window of its own, newest last), their texts, and taps on them.
 */
object OnScreen {
    // Each frame moves the clock on by its delay: 1 ms, so that endless animations (Lottie) don't run it ahead
    fun shortFrames() = ShadowChoreographer.setFrameDelay(Duration.ofMillis(1))

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The dialogs that the activity shows now, oldest first. */
    fun dialogs(activity: Activity) = ShadowDialog.getShownDialogs().filter { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
    }

    fun windows(activity: Activity): List<View> = listOf(activity.window.decorView) + dialogs(activity).map { it.window!!.decorView }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun nodes(window: View) = views(window).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    fun nodes(activity: Activity) = windows(activity).flatMap { nodes(it) }

    /** The texts of a window: its shown TextViews and its Compose texts. */
    fun texts(window: View) = views(window).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } +
        nodes(window).flatMap { it.texts() }
    fun texts(activity: Activity) = windows(activity).flatMap { texts(it) }

    /** Clickable items that carry no text (image tiles, icons), in screen order: what "#N" taps. */
    fun untexted(activity: Activity) = nodes(activity).filter { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).all { it.texts().isEmpty() }
    }

    /**
     * Taps the text, the last one on screen (a dialog's before the screen's), or with "#N" the Nth item without text;
     * false if there is none.
     */
    fun tap(activity: Activity, text: String): Boolean {
        text.removePrefix("#").toIntOrNull()?.takeIf { text.startsWith("#") }?.let { n ->
            return untexted(activity).getOrNull(n - 1)?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
        }
        windows(activity).asReversed().forEach { window ->
            views(window).filterIsInstance<TextView>().lastOrNull { it.isShown && it.text.toString() == text }?.let { return it.performClick() }
            nodes(window).lastOrNull { text in it.texts() }?.let { node ->
                return generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }?.action?.invoke() ?: false
            }
        }
        return false
    }
}
