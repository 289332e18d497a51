/*
 * Forwards a call to whichever Callback0 the captured Compose State holds when invoke runs. The
 * callback is looked up at call time, so a value replaced after construction still gets called.
 * Every kind does the same thing.
 */
package com.dorvilia.manager.easy.applock;

import androidx.compose.runtime.State;

import kotlin.Unit;

public final class StateInvokeAction implements AppLockCallbacks.Callback0 {
    public final int kind;
    public final State state;

    public StateInvokeAction(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override public final Object invoke() {
        Unit result = Unit.INSTANCE;
        State current = state;
        switch (kind) {
            case 0:
                ((AppLockCallbacks.Callback0) current.getValue()).invoke();
                return result;
            case 1:
                ((AppLockCallbacks.Callback0) current.getValue()).invoke();
                return result;
            default:
                ((AppLockCallbacks.Callback0) current.getValue()).invoke();
                return result;
        }
    }
}
