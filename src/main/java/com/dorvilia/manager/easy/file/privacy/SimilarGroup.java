/*
 * Starts a coroutine in the view model's scope that deletes a snapshot of the given locations
 * through LocationInfoDelete on the IO dispatcher, then turns off a loading flag.
 */
package com.dorvilia.manager.easy.file.privacy;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SimilarGroup implements ComposeCallbacks.ValueSupplier {
    public final EasyFilePrivacyActivity activity;
    public final ArrayList locations;
    public final MutableState<Boolean> loadingState;

    public SimilarGroup(EasyFilePrivacyActivity activity, ArrayList locations, MutableState<Boolean> loadingState) {
        this.activity = activity;
        this.locations = locations;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        EasyFilePrivacyActivity activity = this.activity;
        ArrayList locations = this.locations;
        MutableState<Boolean> loadingState = this.loadingState;
        PrivacyViewModel viewModel = activity.viewState;
        // The deletion works on a copy of the list
        ArrayList locations1 = new ArrayList<>();
        locations1.addAll(locations);
        // The job is tied to viewModelScope, so it lives with the view model rather than with the
        // activity.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new LocationInfoDelete(locations1, activity).run(continuation));
        // launch returns without waiting, so this flag goes false as soon as the job is started,
        // not when the deletion finishes.
        loadingState.setValue(false);
        return Unit.INSTANCE;
    }
}
