/*
 * Runs a no-argument callback that hands the value of a MutableState to a one-argument function.
 * The constructor's argument order decides the mode. The (function, state) form passes the whole
 * state value on. The (state, function) form expects the state to hold a Triple whose first
 * element is a FunctionEnum; it records analytics events for that element and then passes on only
 * that element.
 */
package com.dorvilia.manager.easy.dialog;

import androidx.compose.runtime.MutableState;

import com.dorvilia.manager.easy.util.FunctionEnum;

import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class QuitDialogAction implements Functions.ComposableContent {
    // Selects which body invoke() runs.
    public final int classId;
    public final Functions.OneArgFunction onResult;
    public final MutableState state;

    public QuitDialogAction(Functions.OneArgFunction oneArgFunction, MutableState mutableState) {
        this.classId = 1;
        this.onResult = oneArgFunction;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Functions.OneArgFunction oneArgFunction = this.onResult;
        MutableState mutableState = this.state;
        switch (classId) {
            case 0: {
                // Tracks the chosen function of the quit dialog, then hands it on.
                FunctionEnum first = (FunctionEnum) ((Triple) mutableState.getValue()).getFirst();
                // If eventFor returns null, the place event is skipped but the quitDialogFunction
                // event below is still sent. The state is read again for each use, so each read
                // sees whatever value it holds at that moment.
                String eventName = FunctionEvents.Mapper.eventFor(first);
                if (eventName != null) {
                    app.analytics.AnalyticsTracker analyticsTracker = app.analytics.AnalyticsTracker.getInstance();
                    String placeKey = TrackConstants.Params.place;
                    analyticsTracker.track(eventName, MapsKt.mapOf(new Pair<>(placeKey, "quit_dialog")));
                }
                String functionLabel = ExitAppDialogKt.getFunctionLabel((FunctionEnum) ((Triple) mutableState.getValue()).getFirst());
                String functionKey = TrackConstants.Params.function;
                Map map = MapsKt.mapOf(new Pair<>(functionKey, functionLabel));
                app.analytics.AnalyticsTracker.getInstance().track(TrackConstants.Events.quitDialogFunction, map);
                // The callback runs only after both tracking calls return, so an exception thrown
                // while tracking stops it from running.
                oneArgFunction.invoke(((Triple) mutableState.getValue()).getFirst());
                return unit;
            }
            default:
                // Mode 1: the whole state value, of any type, goes to the function unchanged.
                oneArgFunction.invoke(mutableState.getValue());
                return unit;
        }
    }

    public QuitDialogAction(MutableState mutableState, Functions.OneArgFunction oneArgFunction) {
        this.classId = 0;
        this.state = mutableState;
        this.onResult = oneArgFunction;
    }
}
