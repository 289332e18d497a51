/*
 * Serves as a text-layout callback that drives a shrink loop. Each overflowing layout writes
 * smaller metrics into the shared state, which triggers another layout. The loop ends when the
 * text fits or the minimum size is reached, and readyNow then marks the size as final.
 */
package com.dorvilia.manager.easy.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit

// Shrinks the text by 10% per layout pass while it overflows, stopping at minFontSize
class TextAutoSizer(
    val minFontSize: TextUnit,
    val maxFontSize: TextUnit,
    val maxLineHeight: TextUnit,
    val onTextLayout: (TextLayoutResult) -> Unit,
    val internalMetrics: MutableState<InnerMetrics>,
    val readyNow: MutableState<Boolean>,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The cast sits outside the try, so any argument other than a TextLayoutResult throws.
        val layoutResult = p1 as TextLayoutResult
        try {
            // With an unspecified minimum the shrinking has no floor.
            if (minFontSize == TextUnit.Unspecified || internalMetrics.value.fontSize > minFontSize) {
                if (layoutResult.didOverflowHeight) {
                    internalMetrics.value = internalMetrics.value.run {
                        // For example, 20sp with a 24sp line height becomes 18sp and 21.6sp, then
                        // 16.2sp and 19.44sp on the next pass.
                        InnerMetrics(
                            fontSize * 0.9f,
                            lineHeight * 0.9f
                        )
                    }
                } else {
                    readyNow.value = true
                }
            } else if (internalMetrics.value.fontSize <= minFontSize) {
                // The line height scales with the font. For example, a 12sp minimum and 20sp
                // maximum give a ratio of 0.6, so a 30sp maximum line height becomes 18sp.
                val ratio = minFontSize.value / maxFontSize.value
                internalMetrics.value = InnerMetrics(
                    fontSize = minFontSize,
                    lineHeight = maxLineHeight * ratio
                )
                readyNow.value = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The layout result is passed on even when an exception was caught above.
        onTextLayout(layoutResult)
    }
}
