/*
 * Provides two callbacks on BrifjkgViewModel. Index 0 consumes the isResumed flag that
 * BatteryAction raises, and any other index clears adLoaded.
 */
package com.dorvilia.manager.easy.battery;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import ComposeCallbacks.ValueSupplier;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BatteryResumeAction implements ValueSupplier {
    public final int index;
    public final BrifjkgViewModel model;

    public BatteryResumeAction(BrifjkgViewModel brifjkgViewModel, int i) {
        this.index = i;
        this.model = brifjkgViewModel;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BrifjkgViewModel brifjkgViewModel = this.model;
        switch (this.index) {
            case 0:
                int i = EasyBrifjkgActivity.REQUEST_CODE;
                MutableState mutableState = brifjkgViewModel.isResumed;
                // resumeTask runs only when isResumed was set, and the flag is cleared either way,
                // so one raise yields at most one resume.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    brifjkgViewModel.resumeTask();
                }
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                // Resetting adLoaded lets BatteryBackCallback mode 0 start showFunctionAd again on
                // a later back press.
                brifjkgViewModel.adLoaded.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
