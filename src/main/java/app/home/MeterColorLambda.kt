/*
 * Derives the meter's look from one integer percentage. Kind 0 gives a two-color horizontal
 * gradient brush, kind 1 a raw resource id, kind 2 the percentage as a fraction, and any other
 * kind a drawable id. Kinds 0, 1 and the default switch at the same cutoff, so their choices
 * change together.
 */
package app.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.dorvilia.manager.easy.R
import ComposeCallbacks.ValueSupplier

// Values of the usage meter that depend on the percentage; kind selects which one.
internal class MeterColorLambda(
    @JvmField val percentState: MutableIntState,
    @JvmField val kind: Int
) : ValueSupplier {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The cutoff is inclusive: 40 takes the high-risk colors, 39 does not.
                val isHighRisk = percentState.intValue >= 40
                val color =
                    Color(if (isHighRisk) 0xFFFF6417 else 0xFF05B7FB)
                val color2 =
                    if (isHighRisk) 0xFFFF2549 else 0xFF00DFA4
                return Brush.horizontalGradient(
                    colors = listOf(color,
                        Color(color2))
                )
            }

            1 -> {
                return if (percentState.intValue >= 40) {
                    R.raw.home_gc_red
                } else {
                    R.raw.home_gc_green
                }
            }

            2 -> {
                // Dividing by 100f keeps the fraction, so 40 gives 0.4 instead of the 0 that
                // integer division would give.
                return percentState.intValue / 100f
            }

            else -> {
                return if (percentState.intValue >= 40) {
                    R.drawable.ir
                } else {
                    R.drawable.`is`
                }
            }
        }
    }
}
