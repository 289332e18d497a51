/*
 * Start/stop handler for the speed test. If enabledState is false, it logs a start event, marks
 * the view model running, and launches startSpeed on an IO coroutine; otherwise it logs a stop
 * event and resets the view model. In both cases it then flips enabledState and copies the new
 * value into isLoading.
 */
package com.dorvilia.manager.easy.speed;

import app.analytics.AnalyticsTracker;

import androidx.compose.runtime.MutableState;

import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SpeedToggleAction implements ComposeCallbacks.Callback {
    public final EasyNtezdgsActivity activity;
    public final MutableState enabledState;
    public final SpeedViewModel viewModel;

    public SpeedToggleAction(MutableState mutableState, EasyNtezdgsActivity easyNtezdgsActivity, SpeedViewModel speedViewModel) {
        this.enabledState = mutableState;
        this.activity = easyNtezdgsActivity;
        this.viewModel = speedViewModel;
    }

    @Override // ComposeCallbacks.Callback
    public final Object invoke() {
        int i = EasyNtezdgsActivity.DEFAULT_ZERO;
        MutableState mutableState = this.enabledState;
        Object value = mutableState.getValue();
        Boolean bool = Boolean.TRUE;
        EasyNtezdgsActivity easyNtezdgsActivity = this.activity;
        SpeedViewModel speedViewModel = this.viewModel;
        // enabledState must hold a non-null Boolean, because a null value fails when unboxed.
        if (!((Boolean) value).booleanValue()) {
            easyNtezdgsActivity.getClass();
            AnalyticsTracker.getInstance().track(StringConstants.SPEED_START, null);
            speedViewModel.getClass();
            speedViewModel.isRunning.setValue(bool);
            // The job runs in a new CoroutineScope on Dispatchers.IO, so this click handler
            // returns without waiting for the test.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, StartSpeedAction.startSpeed(speedViewModel, easyNtezdgsActivity));
        } else {
            easyNtezdgsActivity.getClass();
            AnalyticsTracker.getInstance().track(StringConstants.SPEED_STOP, null);
            speedViewModel.resetState();
        }
        // The flip comes after the branch. Example: false takes the start branch, then the state
        // becomes true and isLoading becomes true.
        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        speedViewModel.isLoading.setValue((Boolean) mutableState.getValue());
        return Unit.INSTANCE;
    }
}
