/*
 * Runs a completion callback together with an exit-function analytics event; the event name and
 * the order of the two steps depend on which constructor built the instance.
 */
package com.dorvilia.manager.easy.dialog;

import android.content.Context;

import com.dorvilia.manager.easy.util.FunctionEnum;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Runs the callback and reports an exit function dialog event in the given scope;
 * switchId 0 runs the callback first, otherwise the event is launched first.
 */
public final class SendEventCallback
implements ComposeLambdas.ComposableContent {
    public final int switchId;
    public final ComposeLambdas.ComposableContent onDone;
    public final FunctionEnum function;
    public final CoroutineScope scope;
    /**
     * Passed with scope and function to each launchSendEvent call.
     */
    public final Context context;

    /**
     * Taking onDone first selects variant 0, the dismiss event.
     */
    public SendEventCallback(ComposeLambdas.ComposableContent onDone, FunctionEnum function, CoroutineScope scope, Context context) {
        this.switchId = 0;
        this.onDone = onDone;
        this.function = function;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            default: {
                // Variant 1 sends the confirm event before running onDone, while variant 0 runs
                // onDone first and then sends the dismiss event, so in variant 0 an exception from
                // onDone means no dismiss event is sent.
                String target = StringConstants.EasyAnalyticsEvents.EXIT_FUNCTION_CONFIRM;
                ExitFunctionDialogKt.launchSendEvent(this.scope, target, this.function, this.context);
                this.onDone.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                this.onDone.invoke();
                String target = StringConstants.EasyAnalyticsEvents.EXIT_FUNCTION_DISMISS;
                ExitFunctionDialogKt.launchSendEvent(this.scope, target, this.function, this.context);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Taking onDone last selects variant 1, the confirm event; the two constructors differ only in
     * parameter order, so argument order alone decides which event is sent.
     */
    public SendEventCallback(FunctionEnum function, CoroutineScope scope, Context context, ComposeLambdas.ComposableContent onDone) {
        this.switchId = 1;
        this.function = function;
        this.scope = scope;
        this.context = context;
        this.onDone = onDone;
    }
}
