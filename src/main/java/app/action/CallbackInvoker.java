/*
 * Supplies a deferred action: each call reads the one-argument callback currently held in a
 * Compose State and calls it with the pair's first element, returning Unit.
 */
package app.action;

import ComposeCallbacks.OneArgFunction;
import ComposeCallbacks.ValueSupplier;

import androidx.compose.runtime.State;

import kotlin.Pair;
import kotlin.Unit;

public final class CallbackInvoker implements ValueSupplier {
    public final State callbackState;
    public final Pair argPair;
    public final int kind;

    public CallbackInvoker(State callbackState, Pair argPair, int kind) {
        this.kind = kind;
        this.callbackState = callbackState;
        this.argPair = argPair;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        OneArgFunction func;
        int i = this.kind;
        State state = this.callbackState;
        // Both branches read the State in the same way. The callback that runs is therefore
        // whatever the State holds at the time of the call, not at construction.
        switch (i) {
            case 0:
                func = (OneArgFunction) state.getValue();
                break;
            default:
                func = (OneArgFunction) state.getValue();
                break;
        }
        // Only the first element of the pair is passed; the second is never read here.
        func.invoke(this.argPair.getFirst());
        return Unit.INSTANCE;
    }
}
