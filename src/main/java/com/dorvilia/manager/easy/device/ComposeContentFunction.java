/*
 * Acts as the restart callback for four composable screens of EasyDxdgeActivity, calling the one
 * named by kind with the composer passed in and the flags captured at construction.
 */
package com.dorvilia.manager.easy.device;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

// Recomposes one of the activity's screens, selected by kind
public final class ComposeContentFunction implements ComposeCallbacks.SuspendFunction2 {
    public final int kind;
    public final EasyDxdgeActivity activity;
    public final int flags;
    public ComposeContentFunction(EasyDxdgeActivity activity, int flags, int kind) {
        this.kind = kind; this.activity = activity; this.flags = flags;
    }
    @Override public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The Integer second argument is unboxed but not used; only the captured flags reach the
        // screen.
        switch (kind) {
            case 0:
                // Every branch sets the lowest bit of the captured flags before
                // updateChangedFlags, so the screen always gets that bit on, whatever was
                // captured.
                activity.DeviceInfoScaffold($composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1)); return Unit.INSTANCE;
            case 1:
                activity.BackDialog($composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1)); return Unit.INSTANCE;
            case 2:
                activity.InfoPage($composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1)); return Unit.INSTANCE;
            // Any kind other than 0 to 2 draws ScanPage.
            default:
                activity.ScanPage($composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1)); return Unit.INSTANCE;
        }
    }

}
