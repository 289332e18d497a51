/*
 * Works the same way as InteractionListCollector: it holds the presses and drags that are still in
 * progress in a snapshot list, adding each start event and removing it again when its matching end
 * or cancel arrives.
 */
package com.dorvilia.manager.easy.file.common;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class InteractionListCollectorCopy implements FlowCollector {
    public final SnapshotStateList $interactions;

    public InteractionListCollectorCopy(SnapshotStateList snapshotStateList) {
        this.$interactions = snapshotStateList;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Interaction interaction = (Interaction) obj;
        boolean z = interaction instanceof PressInteraction.Press;
        SnapshotStateList snapshotStateList = this.$interactions;
        if (z) {
            // The Press object itself is stored, because later Release and Cancel events refer
            // back to it by identity.
            snapshotStateList.add(interaction);
        } else if (interaction instanceof PressInteraction.Release) {
            snapshotStateList.remove(((PressInteraction.Release) interaction).getPress());
        } else if (interaction instanceof PressInteraction.Cancel) {
            snapshotStateList.remove(((PressInteraction.Cancel) interaction).getPress());
        } else if (interaction instanceof DragInteraction.Start) {
            // A drag is tracked by its Start, the object that Stop and Cancel later refer to.
            snapshotStateList.add(interaction);
        } else if (interaction instanceof DragInteraction.Stop) {
            // If the Start was never added, for example because collection began mid-drag, remove
            // finds nothing and the list is unchanged.
            snapshotStateList.remove(((DragInteraction.Stop) interaction).getStart());
        } else if (interaction instanceof DragInteraction.Cancel) {
            snapshotStateList.remove(((DragInteraction.Cancel) interaction).getStart());
        }
        // Any interaction outside these six kinds is ignored.
        return Unit.INSTANCE;
    }
}
