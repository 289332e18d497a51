/*
 * Suspends while collecting every interaction this source emits, handing each to an
 * InteractionListCollector built around the given state list.
 */
package com.dorvilia.manager.easy.file.common

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList

suspend fun MutableInteractionSource.collectSelectorBgInteractions(interactions: SnapshotStateList<Interaction>) {
    this.interactions.collect(InteractionListCollector(interactions))
}
