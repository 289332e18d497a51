/*
 * Wraps another Callback so that invoking this one runs it and then returns Unit; kind picks a
 * switch branch, but both branches make the same call and return.
 */
package com.dorvilia.manager.easy.speed;

import com.dorvilia.manager.easy.speed.Callback;

import kotlin.Unit;

public final class ActivityContentLambda implements Callback {
    public final int kind;

    public ActivityContentLambda(Callback callback, int i) {
        this.kind = i;
        this.action = callback;
    }

    public final Callback action;

    public final Object invoke() {
        // Kind 0 and every other value reach identical code, so kind never changes what invoke
        // does or returns.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
