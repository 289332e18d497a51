/*
 * Runs one small action against a single owner object, chosen by the step fixed at construction.
 * The actions report whether a coroutine scope is active, read a Lottie animation state's value as
 * a Float, or write false into a boolean state.
 */
package com.dorvilia.manager.easy.speed;

import androidx.compose.runtime.MutableState;

import com.airbnb.lottie.compose.LottieAnimationState;

import com.dorvilia.manager.easy.speed.Callback;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class StateTask implements Callback {
    /**
     * Fixed at construction, so each instance always runs the same branch.
     */
    public final int step;
    public final Object owner;

    public StateTask(Object obj, int i) {
        this.step = i;
        this.owner = obj;
    }

    /**
     * The type of owner must match step: 0 needs CoroutineScope, 1 needs LottieAnimationState, 2 needs a
     * MutableState and any other value a SpeedViewModel. A mismatch throws ClassCastException.
     */
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.owner;
        switch (this.step) {
            case 0:
                // Boxed with Boolean.valueOf because invoke returns Object.
                return Boolean.valueOf(kotlinx.coroutines.CoroutineScopeKt.isActive((CoroutineScope) obj));
            case 1:
                int i = EasyNtezdgsActivity.DEFAULT_ZERO;
                // The state's value is read as a Number and unboxed to float, so a value of 0.5
                // comes back as Float 0.5.
                return Float.valueOf(((Number) ((LottieAnimationState) obj).getValue()).floatValue());
            case 2:
                ((MutableState) obj).setValue(Boolean.FALSE);
                return unit;
            // Steps 2 and any other value only write false and return Unit, so callers get no data
            // back.
            default:
                ((SpeedViewModel) obj).resultFlag.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
