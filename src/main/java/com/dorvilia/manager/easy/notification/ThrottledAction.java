/*
 * Wraps a callback so that calls within 400 ms of the last accepted run are dropped. The last-run
 * time is kept in a Compose MutableLongState supplied by the creator.
 */
package com.dorvilia.manager.easy.notification;

import app.analytics.AnalyticsTracker;

import androidx.compose.runtime.MutableLongState;

import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants;

import kotlin.Unit;

// Runs the wrapped action at most once every 400 ms.
public final class ThrottledAction implements ComposeCallbacks.Callback {
    public final ComposeCallbacks.Callback action;
    /**
     * Epoch milliseconds of the last accepted run; giving the same state to several instances
     * throttles them together.
     */
    public final MutableLongState lastRunState;
    public final int index;

    @Override
    public final Object invoke() {
        long currentTime;
        long longValue;
        Object unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                currentTime = System.currentTimeMillis();
                longValue = lastRunState.getLongValue();
                // Example: with the last run at 1000, a call at 1399 gives 999 < 1000 and is
                // dropped, while a call at 1400 runs.
                if (currentTime - 400L >= longValue) {
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                    analyticsTracker.track(StringConstants.THROTTLE_EVENT, null);
                    action.invoke();
                    // The stored time is the one read before the action ran, and it is not stored
                    // if the action throws.
                    lastRunState.setLongValue(currentTime);
                }
                break;
            default:
                currentTime = System.currentTimeMillis();
                longValue = lastRunState.getLongValue();
                if (currentTime - 400L >= longValue) {
                    ComposeCallbacks.Callback action = this.action;
                    // Unlike index 0, this branch allows a null action, yet it still records the
                    // time, so the 400 ms window restarts.
                    if (action != null) {
                        action.invoke();
                    }
                    lastRunState.setLongValue(currentTime);
                }
        }

        return unit;
    }

    public ThrottledAction(MutableLongState mutableLongState, ComposeCallbacks.Callback callback, int index) {
        this.index = index;
        lastRunState = mutableLongState;
        action = callback;
    }
}
