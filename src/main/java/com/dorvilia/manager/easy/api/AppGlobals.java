/*
 * Holds process-wide static state: the Adjust device ID and attribution, the App instance, a
 * coroutine scope and a shared event flow, which other classes such as AdidReader write or read
 * directly.
 */
package com.dorvilia.manager.easy.api;

import com.adjust.sdk.AdjustAttribution;
import com.dorvilia.manager.easy.App;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class AppGlobals {
    public static String adid;
    public static App app;
    public static final CoroutineScope dispatcher;
    public static final MutableSharedFlow eventFlow;
    public static AdjustAttribution attribution;

    // Shared coroutine scope and event flow for the app.
    static {
        kotlinx.coroutines.CoroutineDispatcher context = Dispatchers.getDefault();
        // Coroutines launched in this scope run on the main (UI) dispatcher unless they switch
        // context.
        dispatcher = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // With no replay and no extra buffer, an event reaches only collectors already subscribed,
        // and emit suspends until each of them has received it.
        eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }
}
