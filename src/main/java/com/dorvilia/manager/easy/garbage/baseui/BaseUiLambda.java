/*
 * A restartable Compose callback that calls BaseUiKt.ItemRow again with the captured state, item
 * index and mode when its recompose scope reruns, then returns Unit.
 */
package com.dorvilia.manager.easy.garbage.baseui;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class BaseUiLambda implements SuspendFunction2 {
    public final com.dorvilia.manager.easy.garbage.AdSessionImpl state;
    public final int itemIndex;
    public final int mode;
    public final int changed;
    public final int flags;

    /**
     * The parameters come in flags-then-changed order while the fields are declared the other way
     * round, so callers must match this constructor's order.
     */
    public BaseUiLambda(com.dorvilia.manager.easy.garbage.AdSessionImpl state, int itemIndex, int mode, int flags, int changed) {
        this.state = state;
        this.itemIndex = itemIndex;
        this.mode = mode;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object v) {
        Composer $composer2 = (Composer) $composer;
        ((Number) v).intValue();
        // Setting bit 1 on the stored flags before updateChangedFlags makes that the changed mask
        // for the restarted call, and the untouched changed value goes in the last slot.
        BaseUiKt.ItemRow(this.state, this.itemIndex, this.mode, $composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
        return Unit.INSTANCE;
    }

}
