/*
 * Puts three actions on an EasyDxdgeActivity behind one supplier chosen by kind: kind 0 navigates
 * away and finishes the activity, kind 1 obtains the activity's DeviceInfoViewModel through
 * ViewModelProvider, and any other kind sets that view model's current step to 2.
 */
package com.dorvilia.manager.easy.device;

import ComposeCallbacks.ValueSupplier;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

public final class ActivityActionSupplier implements ValueSupplier {
    public final int kind;
    public final EasyDxdgeActivity activity;

    public ActivityActionSupplier(EasyDxdgeActivity activity, int kind) {
        this.kind = kind; this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int stable = EasyDxdgeActivity.stable;
                AdManager.ActivityNavigator.navigate(activity, 1, 4, false);
                // Finishing is skipped when the activity is already finishing or destroyed, so
                // finish is not called twice.
                if (!activity.isFinishing() && !activity.isDestroyed())
                    activity.finish();
                return Unit.INSTANCE;
            }
            case 1: {
                int stable = EasyDxdgeActivity.stable;
                return new ViewModelProvider(activity).get(DeviceInfoViewModel.class);
            }
            default: {
                int stable = EasyDxdgeActivity.stable;
                ((DeviceInfoViewModel) activity.getViewModelLazy().getValue()).currentStep.setIntValue(2);
                return Unit.INSTANCE;
            }
        }
    }
}
