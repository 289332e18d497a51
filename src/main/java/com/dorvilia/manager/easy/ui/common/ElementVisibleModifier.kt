/*
 * Reports whether an element currently occupies any area in the window. A position callback writes
 * a flag, and an effect keyed on that flag forwards each change.
 */
package com.dorvilia.manager.easy.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Tracks whether the element is laid out in the window and reports each change to [onVisibilityChanged].
 */
class ElementVisibleModifier(private val onVisibilityChanged: (Boolean) -> Unit) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val visible = remember {
            derivedStateOf { mutableStateOf(false) }
        }
        // Keyed on the boolean, so the callback fires once with false at first composition and
        // again only when the value flips.
        LaunchedEffect(visible.value.value) {
            onVisibilityChanged(visible.value.value)
        }
        // An element that is attached and has non-empty window bounds counts as visible; bounds
        // clipped fully away become empty and read false.
        return modifier.onGloballyPositioned(
            remember {
                { coordinates: LayoutCoordinates ->
                    visible.value.value = coordinates.isAttached && !coordinates.boundsInWindow().isEmpty
                }
            }
        )
    }

}

fun Modifier.elementVisible(onVisibilityChanged: (Boolean) -> Unit): Modifier =
    composed { ElementVisibleModifier(onVisibilityChanged)(this) }
