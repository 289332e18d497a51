/*
 * A layout callback that writes the node's position, in whole pixels, into the shared offsetState,
 * where it can anchor a popup.
 */
package com.dorvilia.manager.easy.main.me

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset

class PopupOffsetCapture(
    @JvmField val mode: Int,
    @JvmField val offsetState: MutableState<IntOffset>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // Only mode 2 records the node's root position as the popup anchor
        if (mode == 2) {
            // localToRoot of Offset.Zero gives the node's top-left corner in root coordinates, and
            // toInt truncates, so 12.7 becomes 12.
            val pos = it.localToRoot(Offset.Zero)
            offsetState.value = IntOffset(pos.x.toInt(), pos.y.toInt())
        }
    }
}
