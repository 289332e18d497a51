/*
 * A Compose draw modifier node for a number key that paints a background in one of two colors,
 * chosen by `resetState`, and then the key's content. On attach it starts
 * `numberNodeOnAttachBlock` with itself in the node's coroutine scope.
 */
package com.dorvilia.manager.easy.applock

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.launch

/**
 * Draws a rounded background behind a number key, darker while [resetState] is set.
 */
class NumberNode(
    val interactionSource: InteractionSource,
) : Modifier.Node(), DrawModifierNode {

    var resetState: Boolean = false

    override fun ContentDrawScope.draw() {
        val overlay = if (resetState) Color(0xFFEDEEF4) else Color(0xFFF6F8FF)
        // With no size given, the rectangle fills the node's draw area, and it is drawn before the
        // content so the label stays on top.
        drawRoundRect(color = overlay)
        drawContent()
    }


    override fun onAttach() {
        super.onAttach()
        // The node's `coroutineScope` is cancelled when the node detaches, so this block runs only
        // while attached.
        coroutineScope.launch(block = numberNodeOnAttachBlock(this))
    }
}
