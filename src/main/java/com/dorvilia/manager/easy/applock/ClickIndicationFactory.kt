package com.dorvilia.manager.easy.applock

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.DelegatableNode

/**
 * The factory holds no state, so one node is created for each interaction source.
 */
class ClickIndicationFactory : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return ClickIndicationNode(interactionSource)
    }

    // Used to check whether two instances of your Indication are the same in order to react to
    // changes between the old and new state. If two instances are the same, then we don't need
    // to react to any changes!
    override fun equals(other: Any?): Boolean {
        // All instances are equal, so swapping one instance for another does not recreate the
        // indication node.
        return other is ClickIndicationFactory
    }

    // Used to check whether two instances of your Indication are the same in order to react to
    // changes between the old and new state. If two instances are the same, then we don't need
    // to react to any changes!
    override fun hashCode(): Int {
        // Matches equals: every instance gets the same hash.
        return javaClass.hashCode()
    }

}
