/*
 * Builds one indication node per interaction source for Compose; all factory instances are equal,
 * so Compose can treat them as the same indication.
 */
package com.dorvilia.manager.easy.applock

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.DelegatableNode

class DefaultIndicationNodeFactory : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return PressIconNode(interactionSource)
    }

    /**
     * The factory holds no state, so any two instances are interchangeable.
     */
    override fun equals(other: Any?): Boolean = other is DefaultIndicationNodeFactory

    /**
     * A hash based on the class gives equal instances the same hash.
     */
    override fun hashCode(): Int = javaClass.hashCode()
}
