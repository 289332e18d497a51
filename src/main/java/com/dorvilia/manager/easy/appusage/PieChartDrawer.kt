/*
 * Renders the list in order as adjacent arcs with no centre wedge, using each segment's swipeAngle
 * as its sweep, so the chart appears as a ring whose thickness is strokeWidth.
 */
package com.dorvilia.manager.easy.appusage

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Draws each chart segment as a stroked arc, starting at the top of the circle.
class PieChartDrawer(
    private val segments: SnapshotStateList<ChartInfo>,
    private val strokeWidth: Float,
) : ComposeCallbacks.OneArgFunction {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as DrawScope
        var startAngle = -90f
        segments.forEach { segment ->
            scope.drawArc(
                color = segment.color,
                startAngle = startAngle,
                sweepAngle = segment.swipeAngle,
                useCenter = false,
                style = Stroke(strokeWidth)
            )
            // With sweeps of 90 and 180, the arcs span -90 to 0 and then 0 to 180; sweeps that
            // don't total 360 leave a gap or overlap.
            startAngle += segment.swipeAngle
        }
        return Unit
    }
}
