/*
 * Runs a stored callback and returns Unit, so the wrapper can stand where a no-argument function
 * is expected. For variants 1, 12 and 13 it first sends an analytics event through the shared
 * tracker. The variant id is fixed at construction.
 */
package com.dorvilia.manager.easy.dialog;

import java.util.Map;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Wraps a callback; switchId selects the variant, some of which also track an analytics event.
 */
public final class ActionCallbackWrapper
implements Functions.ComposableContent, S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB {
    /**
     * Picks the branch in invoke; ids outside 0 to 23 fall to the default branch, which only runs
     * the callback.
     */
    public final int switchId;
    /**
     * Every branch invokes this; only variant 17 checks for null, so in any other variant a null
     * callback throws a NullPointerException.
     */
    public final ComposeLambdas.ComposableContent callback;

    public ActionCallbackWrapper(ComposeLambdas.ComposableContent callback, int switchId) {
        this.switchId = switchId;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            default: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                // Variant 1 tracks its event with no parameter map, and the event is sent before
                // the callback runs, so it is recorded even if the callback throws.
                app.analytics.AnalyticsTracker.getInstance().track(StringConstants.EasyAnalyticsEvents.NATIVE_HOME_PIC_TAP, null);
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                // Variants 12 and 13 attach a single parameter, a one-entry map such as {PARAM_KEY
                // -> "storage"}, and then track their own event name before running the callback.
                String paramKey = StringConstants.EventParams.PARAM_KEY;
                Map params = MapsKt.mapOf(new Pair<>(paramKey, "storage"));
                app.analytics.AnalyticsTracker.getInstance().track(StringConstants.EasyAnalyticsEvents.HOME_DUPLICATESCLEANER_TAP, params);
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                String paramKey = StringConstants.EventParams.PARAM_KEY;
                Map params = MapsKt.mapOf(new Pair<>(paramKey, "storage"));
                app.analytics.AnalyticsTracker.getInstance().track(StringConstants.EasyAnalyticsEvents.HOME_LARGE_FILE_TAP, params);
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                // This variant accepts a missing callback.
                if (this.callback != null) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 19: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 20: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 21: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 22: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 23: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
