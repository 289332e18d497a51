package com.dorvilia.manager.easy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** An app screen in a test: opens an activity, runs the clock, reads and taps the texts on screen. */
class ToolScreen<T : Activity>(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)) {
    init { OnScreen.shortFrames() }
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

    fun views(view: View): List<View> = OnScreen.views(view)

    // The activity's window and the dialogs it shows
    fun texts(): List<String> = OnScreen.texts(activity)

    /** Scrolls the scrollable lists on screen down by px. */
    fun scroll(px: Float) = OnScreen.nodes(activity).forEach { it.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, px) }

    fun tap(text: String): Boolean = OnScreen.tap(activity, text)
}
