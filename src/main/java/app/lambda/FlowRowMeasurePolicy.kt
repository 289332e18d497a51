/*
 * Arranges children in rows of equal-width cells, normally two per row, wrapping to a new row when
 * the next cell would pass the maximum width. Every cell position is computed during measurement.
 * The layout block then places each placeable at the position stored at its index. The total
 * height is the last row's bottom plus the bottom padding.
 */
package app.lambda

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastForEach

import app.util.ViewUtils

import kotlin.math.max

class FlowRowMeasurePolicy(
    private val horizontalSpacing: Dp,
    private val verticalSpacing: Dp,
    private val contentPadding: PaddingValues,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = mutableListOf<Placeable>()
        val dataFlexes = Array<ViewUtils?>(measurables.size) { null }

        measurables.fastForEach {
            // parent data is read but not used
            it.parentData
        }

        val startPadding = contentPadding.calculateTopPadding().roundToPx()
        val endPadding = contentPadding.calculateBottomPadding().roundToPx()
        val leftPadding = contentPadding.calculateStartPadding(layoutDirection).roundToPx()
        val rightPadding = contentPadding.calculateRightPadding(layoutDirection).roundToPx()

        val horizontalSpace = horizontalSpacing.roundToPx()
        val verticalSpace = verticalSpacing.roundToPx()
        val horizontalPadding =
            (contentPadding.calculateStartPadding(layoutDirection) + contentPadding.calculateEndPadding(
                layoutDirection
            )).roundToPx()
        val horizontalPaddingDiff = (horizontalSpacing * 1).roundToPx()
        // two items per row, separated by one horizontal spacing
        val itemMaxWidth =
            (constraints.maxWidth - horizontalPadding - horizontalPaddingDiff) / 2
        var x = leftPadding
        var y = startPadding
        var rowHeight = 0

        val itemMinWidth = itemMaxWidth
        val windowMaxWidth = constraints.maxWidth

        val positions = mutableListOf<LayoutPosition>()
        measurables.forEachIndexed { index, measurable ->
            val flex = dataFlexes[index]

            val placeableMaxWidth = itemMinWidth
            // Minimum width is zero and height is unbounded. The cap must be non-negative because
            // Constraints rejects a negative maxWidth.
            val placeable = measurable.measure(Constraints(maxWidth = placeableMaxWidth))
            placeables += placeable
            // Continuing the example: x 16 fits, then x 204 (204 + 180 = 384) fits, then x 392
            // passes 400 and wraps. Row height is the tallest child in the row.
            if (x + itemMinWidth > windowMaxWidth) {
                x = leftPadding;  y += rowHeight + verticalSpace;  rowHeight = 0
            }
            // Positions and placeables are appended in the same order, so an index pairs each
            // child with its offset.
            positions += LayoutPosition(x, y)
            rowHeight = max(rowHeight, placeable.height)
            x += itemMinWidth + horizontalSpace
        }

        // With no children this is just top padding plus bottom padding.
        return layout(
            constraints.maxWidth,
            y + rowHeight + endPadding
        ) {
            placeables.forEachIndexed { index, placeable ->
                val pair = positions[index]
                // placeRelative mirrors the x offset in right-to-left layouts.
                placeable.placeRelative(pair.leftOffset, pair.topOffset)
            }
        }
    }

}
