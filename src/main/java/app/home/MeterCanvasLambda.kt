/*
 * Draws a horizontal usage meter and clips content to a measured width, with one class serving
 * three callbacks picked by kind. Kind 0 paints a track and a fill scaled by the percentage in
 * percentState. Kind 1 clips content to the state's value taken as pixels. Any other kind writes
 * the measured layout width into that state, so an instance sharing its state with a kind 1
 * instance feeds the clip.
 */
package app.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.theme.AppTheme
import ComposeCallbacks.OneArgFunction

// Draw and layout callbacks of the usage meter; kind selects which one runs.
internal class MeterCanvasLambda(
    @JvmField val percentState: MutableIntState,
    @JvmField val kind: Int
) : OneArgFunction {
    override fun invoke(canvas: Any?): Any {
        when (kind) {
            0 -> {
                canvas as DrawScope
                // Half the height as corner radius gives both the track and the fill fully rounded
                // ends.
                val h = canvas.size.height / 2f
                val trackColor = Color(0x0F000000)
                canvas.drawRoundRect(trackColor, cornerRadius = CornerRadius(h, h))
                val fillColor = AppTheme.AppColors.ColorSuccess
                // The fill scales with the percent: at 25 on a 200 px canvas it is 200 × 25 / 100
                // = 50 px, and at 0 it has no width.
                val width = canvas.size.width * percentState.intValue / 100f
                canvas.drawRoundRect(
                    fillColor,
                    size = Size(width, canvas.size.height),
                    cornerRadius = CornerRadius(h, h)
                )
                return Unit
            }

            1 -> {
                // Here the state is read as a pixel width rather than a percent, the form the else
                // branch stores.
                canvas as ContentDrawScope
                // Only the part left of the stored width is drawn.
                canvas.clipRect(right = percentState.intValue.toFloat()) {
                    canvas.drawContent()
                }
                return Unit
            }

            else -> {
                // Stores the width in pixels, replacing whatever value the state held before.
                percentState.intValue = (canvas as LayoutCoordinates).size.width
                return Unit
            }
        }
    }
}
