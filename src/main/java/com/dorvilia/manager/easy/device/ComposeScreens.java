/*
 * Restarts one of two composable items of EasyDxdgeActivity, HeaderItem for kind 0 and StateItem
 * for any other kind. Both get the same captured MutableState, the composer, and the captured
 * flags with the lowest bit set through updateChangedFlags.
 */
package com.dorvilia.manager.easy.device;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ComposeScreens implements ComposeCallbacks.SuspendFunction2 {
    public final int kind;
    public final EasyDxdgeActivity activity;
    public final MutableState state;
    public final int flags;
    public ComposeScreens(EasyDxdgeActivity activity, MutableState state, int flags, int kind) {
        this.kind = kind; this.activity = activity; this.state = state; this.flags = flags;
    }
    @Override public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The Integer second argument is unboxed and dropped; the captured flags decide the value
        // passed on.
        switch (kind) {
            case 0:
                activity.HeaderItem(state, $composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1)); return Unit.INSTANCE;
            default:
                activity.StateItem(state, $composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1)); return Unit.INSTANCE;
        }
    }
}
