package com.ellaria.tune.analytic;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The coroutine AnalyticsManager starts: it collects the ad events (SwiftAnalytics1Kt.collectAdEvents).
final class SwiftAnalytics$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final AnalyticsManager manager;

    SwiftAnalytics$1(AnalyticsManager manager, Continuation<?> completion) {
        this.manager = manager;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return SwiftAnalytics1Kt.collectAdEvents(manager, continuation);
    }
}
