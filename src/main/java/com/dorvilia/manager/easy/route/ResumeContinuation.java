/*
 * Callback that, when invoked, resumes the stored continuation with the value of
 * ConsentHelper.hasValidConsent(); both index branches do the same.
 */
package com.dorvilia.manager.easy.route;

import com.ellaria.tune.consent.ConsentHelper;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation implements ComposeCallbacks.Callback {
    public final Continuation continuation;
    public final int index;

    @Override // ComposeCallbacks.Callback
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                ConsentHelper.hasValidConsent();
                // The resumed coroutine receives whatever this call returns when the callback
                // runs, not when the continuation was captured.
                this.continuation.resumeWith(ConsentHelper.hasValidConsent());
                return unit;
            default:
                ConsentHelper.hasValidConsent();
                this.continuation.resumeWith(ConsentHelper.hasValidConsent());
                return unit;
        }
    }

    public ResumeContinuation(Continuation continuation, int i) {
        this.index = i;
        this.continuation = continuation;
    }
}
