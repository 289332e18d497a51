/*
 * Checks a countdown when invoked. It logs the running flag and the remaining milliseconds to
 * standard output, then fires onFinish once the timer is stopped or has reached zero.
 */
package com.dorvilia.manager.easy.file.dialog;

import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;

public final class CountDownCallback implements ComposeCallbacks.ValueSupplier {
    public final boolean running;
    public final ComposeCallbacks.ValueSupplier onFinish;
    public final MutableLongState remainingMillis;

    public CountDownCallback(boolean running, ComposeCallbacks.ValueSupplier onFinish, MutableLongState remainingMillis) {
        this.running = running;
        this.onFinish = onFinish;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public final Object invoke() {
        boolean running = this.running;
        LongState state = this.remainingMillis;
        System.out.println((Object) ("startCountDown " + running + " " + state.getLongValue()));
        // onFinish fires when either condition holds. A stopped timer with 500 ms left still
        // finishes, while a running one at 500 ms does nothing.
        if (!running || state.getLongValue() == 0) {
            this.onFinish.invoke();
        }
        return Unit.INSTANCE;
    }
}
