/*
 * Wraps an optional back-press dispatcher as a no-argument callback that forwards a back press and
 * returns Unit.
 */
package com.dorvilia.manager.easy.applock;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;

public final class BackPressLambda implements AppLockCallbacks.Callback0 {
    /**
     * Selects the branch, though ids 0 and 1 and any other value all end the same way.
     */
    public final int id;
    public final OnBackPressedDispatcher dispatcher;

    public BackPressLambda(OnBackPressedDispatcher onBackPressedDispatcher, int i) {
        this.id = i;
        this.dispatcher = onBackPressedDispatcher;
    }

    @Override // com.dorvilia.manager.easy.applock.AppLockCallbacks.Callback0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        OnBackPressedDispatcher onBackPressedDispatcher = this.dispatcher;
        switch (this.id) {
            case 0:
                // Reading the activity's stable field has no effect on the result.
                int i = EasyAppKcolActivity.$stable;
                // A null dispatcher turns the call into a no-op that still returns Unit.
                if (onBackPressedDispatcher != null) {
                    onBackPressedDispatcher.onBackPressed();
                }
                return unit;
            case 1:
                int i2 = EasyAppLockPswActivity.$stable;
                if (onBackPressedDispatcher != null) {
                    onBackPressedDispatcher.onBackPressed();
                }
                return unit;
            default:
                if (onBackPressedDispatcher != null) {
                    onBackPressedDispatcher.onBackPressed();
                }
                return unit;
        }
    }
}
