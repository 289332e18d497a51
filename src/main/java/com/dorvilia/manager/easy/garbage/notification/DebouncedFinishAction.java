/*
 * Finishes the activity on a click while dropping clicks that arrive less than 400 ms after the
 * last handled one. The caller supplies a MutableLongState that holds the time of that last
 * handled click, and invoke reads and updates it.
 */
package com.dorvilia.manager.easy.garbage.notification;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;

public final class DebouncedFinishAction implements ComposeCallbacks.ValueSupplier {
    public final int actionId;
    public final MutableLongState lastClickTime;
    public final EasyNtfabcActivity activity;

    public DebouncedFinishAction(MutableLongState lastClickTime, EasyNtfabcActivity activity, int actionId) {
        this.actionId = actionId;
        this.lastClickTime = lastClickTime;
        this.activity = activity;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        // Both branches run the same code, so actionId does not change the result. For example,
        // with a stored time of 1000 a click at 1300 gives 900, which is below 1000, so it is
        // ignored; a click at 1400 gives 1000, so the activity finishes and 1400 is stored.
        switch (actionId) {
            case 0:
                long currentTimeMillis = System.currentTimeMillis();
                MutableLongState mutableLongState = this.lastClickTime;
                // Ignore clicks that come within 400 ms of the last handled one
                if (currentTimeMillis - 400 >= mutableLongState.getLongValue()) {
                    this.activity.finish();
                    // The time is stored only after a click is handled, so ignored clicks do not
                    // push the 400 ms window further out.
                    mutableLongState.setLongValue(currentTimeMillis);
                    break;
                }
                break;
            default:
                long currentTimeMillis2 = System.currentTimeMillis();
                MutableLongState mutableLongState2 = this.lastClickTime;
                if (currentTimeMillis2 - 400 >= mutableLongState2.getLongValue()) {
                    this.activity.finish();
                    mutableLongState2.setLongValue(currentTimeMillis2);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
