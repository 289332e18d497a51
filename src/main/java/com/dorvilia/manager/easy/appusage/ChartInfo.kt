/*
 * Holds one chart segment with hand-written equality over label, sweep angle and color, so two
 * instances built from equal values count as equal.
 */
package com.dorvilia.manager.easy.appusage

import androidx.compose.ui.graphics.Color

class ChartInfo(
    val label: String,
    val color: Color,
    val swipeAngle: Float
) {
    /**
     * Hashes the same three fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        return (label.hashCode() * 31 + swipeAngle.hashCode()) * 31 + color.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartInfo) return false
        if (label != other.label) return false
        if (swipeAngle.compareTo(other.swipeAngle) != 0) return false
        if (color != other.color) return false
        return true
    }

    override fun toString(): String {
        return "ChartInfo(label=$label, swipeAngle=$swipeAngle, color=$color)"
    }
}
