/*
 * Starts a coroutine that watches device-wide network traffic unless one is already held in
 * watchJob: startWatch records the current totals of received and sent bytes as a baseline, then
 * launches StartWatchLoopKt.startWatchLoop in the scope held by scopeLazy and keeps its Job.
 */
package com.dorvilia.manager.easy.util;

import android.net.TrafficStats;

import com.dorvilia.manager.easy.notification.KeepServiceCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SpeedWatch {
    /** prev bytes */
    public static long rxBytes = 0L;
    public static long txBytes = 0L;
    public static long rxSpeed;
    public static long txSpeed;
    /** watch interval */
    public static final long intervalMillis = 4000L;
    /** job */
    public static Job watchJob = null;
    public static final Lazy scopeLazy = LazyKt.lazy(new DispatcherProvider(0));

    public static void startWatch(KeepServiceCallback service){
        // A non-null job means a watch was already started, so later calls do nothing.
        if (watchJob != null) {
            return;
        }
        // TrafficStats returns UNSUPPORTED (-1) where these totals are unavailable.
        rxBytes = TrafficStats.getTotalRxBytes();
        txBytes = TrafficStats.getTotalTxBytes();

        Job job =
                BuildersKt.launch(
                (CoroutineScope)scopeLazy.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> StartWatchLoopKt.startWatchLoop(scope, service, continuation));
        watchJob = job;
    }
}
