/*
 * Restarts a page composable when Compose recomposes it. Each call receives a composer and calls
 * one of two pages with the stored callback. The pages are passed the flags captured at
 * construction, not the changed value supplied with the call.
 */
package app.action;

import ComposeCallbacks.OneArgFunction;
import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.HomePageKt;

import kotlin.Unit;

public final class ComposableWrapper implements SuspendFunction2 {
    public final OneArgFunction callback;
    public final int changedFlags;
    public final int mode;

    public ComposableWrapper(int changedFlags, int mode, OneArgFunction callback) {
        this.mode = mode;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override // ComposeCallbacks.SuspendFunction2
    public final Object invoke(Object composerArg, Object changed) {
        OneArgFunction callback = this.callback;
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // mode 0 recomposes the tool box page, any other mode the home page
        switch (mode) {
            case 0:
                // OR-ing 1 sets the lowest bit of the captured flags before updateChangedFlags
                // adjusts them for the restarted call; flags 4 become 5 before adjustment.
                ToolBoxPageKt.ToolBoxPage(callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Same flag handling as the other branch, so both pages receive identically
                // derived flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomePageKt.HomePage(callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
