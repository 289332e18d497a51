/*
 * Builds a clickable Compose modifier with no ripple that dims content to the given alpha while a
 * press is the newest active interaction. invoke must run inside composition: it remembers an
 * interaction source, collects press and drag events into a state list of active ones, and reads
 * the newest one to pick the alpha, so each event recomposes the caller.
 */
package com.dorvilia.manager.easy.file.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

class ClickAlphaModifier(
    val alpha: Float,
    val enabled: Boolean,
    val onClick: () -> Unit
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        // Each Release or Cancel removes the Press or Start it refers to, so the list is empty
        // when nothing is held.
        val interactions = remember { mutableStateListOf<Interaction>() }
        LaunchedEffect(interactionSource) {
            // Track the currently active press and drag interactions
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                    is DragInteraction.Start -> interactions.add(interaction)
                    is DragInteraction.Stop -> interactions.remove(interaction.start)
                    is DragInteraction.Cancel -> interactions.remove(interaction.start)
                }
            }
        }
        // Example: a press and then a drag start give 1.0; once the drag stops, the press is last
        // again and the alpha returns.
        val interaction = interactions.lastOrNull()
        return modifier
            .alpha(
                when (interaction) {
                    null -> 1.0f
                    is PressInteraction.Press -> alpha
                    is DragInteraction.Start -> 1.0f
                    else -> 1.0f
                }
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            )
    }
}
