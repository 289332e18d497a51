/*
 * Wraps an OnBackPressedDispatcher as a no-argument callback that triggers a back press. Both
 * values of kind run the same steps and always return Unit.
 */
package com.dorvilia.manager.easy.file.similar;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;

public final class BackPressAction implements FunctionTypes.Producer {
    public final int kind;
    public final OnBackPressedDispatcher dispatcher;

    public BackPressAction(OnBackPressedDispatcher dispatcher, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object invoke() {
        // A nonzero kind and zero reach identical logic, so kind does not change the outcome here.
        if (this.kind != 0) {
            OnBackPressedDispatcher dispatcher = this.dispatcher;
            // A null dispatcher makes the call a no-op instead of a NullPointerException.
            if (dispatcher == null) {
                return Unit.INSTANCE;
            }
            dispatcher.onBackPressed();
            return Unit.INSTANCE;
        }
        int stability = EasyFileSimilarActivity.$stable;
        OnBackPressedDispatcher backDispatcher = this.dispatcher;
        if (backDispatcher == null) {
            return Unit.INSTANCE;
        }
        backDispatcher.onBackPressed();
        return Unit.INSTANCE;
    }
}
