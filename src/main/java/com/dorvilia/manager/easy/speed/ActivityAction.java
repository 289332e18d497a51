/*
 * Callback bound to an EasyNtezdgsActivity whose index picks one of three actions: return the
 * activity's SpeedViewModel, dispatch a back press, or reset the view model, navigate, and finish
 * the activity.
 */
package com.dorvilia.manager.easy.speed;

import androidx.lifecycle.ViewModelProvider;

import com.dorvilia.manager.easy.main.EasyMainActivity;

import kotlin.Unit;

public final class ActivityAction implements ComposeCallbacks.Callback {
    public final EasyNtezdgsActivity activity;
    public final int index;

    public ActivityAction(EasyNtezdgsActivity easyNtezdgsActivity, int i) {
        this.index = i;
        this.activity = easyNtezdgsActivity;
    }

    @Override // ComposeCallbacks.Callback
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EasyNtezdgsActivity easyNtezdgsActivity = this.activity;
        switch (this.index) {
            case 0:
                int i = EasyNtezdgsActivity.DEFAULT_ZERO;
                // A ViewModelProvider keyed on the activity returns the same SpeedViewModel for
                // that activity until the view model is cleared, so repeated calls share state.
                return (SpeedViewModel) new ViewModelProvider(easyNtezdgsActivity).get(SpeedViewModel.class);
            case 1:
                int i2 = EasyNtezdgsActivity.DEFAULT_ZERO;
                easyNtezdgsActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            default:
                int i3 = EasyNtezdgsActivity.DEFAULT_ZERO;
                easyNtezdgsActivity.getViewModel().resetState();
                AdManager.ActivityNavigator.navigate(easyNtezdgsActivity, 0, 4, false);
                // The guard keeps finish from running on an activity that is already finishing or
                // destroyed.
                if (!easyNtezdgsActivity.isFinishing() && !easyNtezdgsActivity.isDestroyed()) {
                    easyNtezdgsActivity.finish();
                }
                return unit;
        }
    }
}
