/*
 * Callback whose index sets what first and second hold: 0 opens the result page, 1 sets a
 * MutableState to false and finishes the activity, and any other index clears the view model's
 * resultFlag before running a follow-up callback.
 */
package com.dorvilia.manager.easy.speed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class SpeedLambda implements ComposeCallbacks.Callback {
    public final int index;
    public final Object first;
    public final Object second;

    public SpeedLambda(int i, Object obj, Object obj2) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // ComposeCallbacks.Callback
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // first and second must have the types cast for the index used, or invoke throws
                // ClassCastException.
                StartSpeedAction.Companion.openResultPage((SpeedViewModel) this.first, (EasyNtezdgsActivity) this.second);
                return Unit.INSTANCE;
            case 1:
                ((MutableState) this.first).setValue(Boolean.FALSE);
                ((EasyNtezdgsActivity) this.second).finish();
                return Unit.INSTANCE;
            default:
                ((SpeedViewModel) this.first).resultFlag.setValue(Boolean.FALSE);
                ((ComposeCallbacks.Callback) this.second).invoke();
                return Unit.INSTANCE;
        }
    }
}
