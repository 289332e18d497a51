/*
 * A restartable Compose callback for the clean-result screen that, when its scope reruns, calls
 * one of two composables with the same captured transition and animation function. Mode 0 redraws
 * CleanCompletePage and every other mode redraws FunctionList. The integer argument is read and
 * ignored; the result is always Unit.
 */
package com.dorvilia.manager.easy.garbage.complete.ui;

import ComposeCallbacks.OneArgFunction;
import ComposeCallbacks.SuspendFunction2;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class CompleteUiLambda implements SuspendFunction2 {

    public final int mode;
    public final Transition transition;
    public final OneArgFunction animationState;
    public final int changed;

    /**
     * mode is the last parameter here but is only used as a selector, so swapping it with changed
     * would pick the wrong page.
     */
    public CompleteUiLambda(Transition transition, OneArgFunction animationState, int changed, int mode) {
        this.mode = mode;
        this.transition = transition;
        this.animationState = animationState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object v) {
        int mode = this.mode;
        Composer $composer2 = (Composer)$composer;
        ((Number) v).intValue();
        switch (mode) {
            case 0: {
                // The stored changed mask with bit 1 set goes through updateChangedFlags before
                // being passed as the page's changed flags; the default branch does the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CleanResultPageKtKt.CleanCompletePage(transition, animationState, $composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CleanResultPageKtKt.FunctionList(transition, animationState, $composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

}
