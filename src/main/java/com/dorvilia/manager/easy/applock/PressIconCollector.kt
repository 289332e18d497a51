/*
 * Flow collector that mirrors press interactions onto a PressIconNode. A Press sets the node's
 * pressed flag and loads image m4. Any other interaction, including non-press kinds, clears the
 * flag and loads m3.
 */
package com.dorvilia.manager.easy.applock

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.res.imageResource
import com.dorvilia.manager.easy.R
import kotlinx.coroutines.flow.FlowCollector

class PressIconCollector(private val node: PressIconNode) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        val newPressed = interaction is PressInteraction.Press
        // Images are reloaded only when the pressed state flips, so repeated events of the same
        // kind keep the current bitmap.
        if (node.pressed != newPressed) {
            node.pressed = newPressed
            node.icon = if (newPressed) {
                ImageBitmap.imageResource(node.context.resources, R.drawable.m4)
            } else {
                ImageBitmap.imageResource(node.context.resources, R.drawable.m3)
            }
        }
        // Redraw is requested on every emission, even when nothing changed.
        node.invalidateDraw()
    }
}
