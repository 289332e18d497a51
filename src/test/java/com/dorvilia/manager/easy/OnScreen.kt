package com.dorvilia.manager.easy

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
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
 * window of its own, newest last), and what a user sees and taps of them: the topmost window (a dialog over the screen
 * takes the touches), its views and nodes shown on screen.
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

    /** The window on top: the newest dialog, or the activity's own window. */
    fun top(activity: Activity) = windows(activity).last()

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The windows are drawn, as a phone's frames draw them (the start): a node that isn't laid out then isn't shown. */
    var drawn = false

    // On screen: a view shown with a part of it in the window; a node placed with bounds in the window (a pager's other
    // pages and scrolled-off rows lie outside it), or, where no frame draws (tests), not laid out yet
    private fun shown(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())
    private fun shown(node: SemanticsNode, window: View) = if (!node.layoutInfo.isPlaced) !drawn else node.boundsInWindow.let {
        it.width > 0 && it.height > 0 && it.right > 0 && it.bottom > 0 && it.left < window.width && it.top < window.height }

    private fun shownViews(window: View) = views(window).filter { shown(it) }

    fun nodes(window: View) = shownViews(window).filterIsInstance<ViewRootForTest>()
        .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.filter { shown(it, window) }
    fun nodes(activity: Activity) = nodes(top(activity))

    /** The texts of a window: its TextViews and its Compose texts on screen. */
    fun texts(window: View) = shownViews(window).filterIsInstance<TextView>().map { it.text.toString() } + nodes(window).flatMap { it.texts() }
    fun texts(activity: Activity) = texts(top(activity))

    /** Clickable items that carry no text, or only blank ones (image tiles, icons), in screen order: what "#N" taps. */
    fun untexted(activity: Activity) = nodes(activity).filter { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).all { it.texts().all(String::isBlank) }
    }

    /**
     * Taps the text, the last one on screen (of the dialog on top while one shows), or with "#N" the Nth item without
     * text; false if there is none.
     */
    fun tap(activity: Activity, text: String): Boolean {
        text.removePrefix("#").toIntOrNull()?.takeIf { text.startsWith("#") }?.let { n ->
            return untexted(activity).getOrNull(n - 1)?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
        }
        val window = top(activity)
        shownViews(window).filterIsInstance<TextView>().lastOrNull { it.text.toString() == text }?.let { return it.performClick() }
        nodes(window).lastOrNull { text in it.texts() }?.let { node ->
            return generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }?.action?.invoke() ?: false
        }
        return false
    }
}
