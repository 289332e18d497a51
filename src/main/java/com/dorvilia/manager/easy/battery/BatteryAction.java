/*
 * Runs one of four actions on the battery-scan activity, chosen by index. The actions are routing
 * a back press, supplying BrifjkgViewModel, clearing isLoading, or deciding after the ad flow
 * whether to resume or leave. BatteryScanCallback creates index 2, and BatteryBackCallback mode 0
 * creates index 3.
 */
package com.dorvilia.manager.easy.battery;

import AdManager.ActivityNavigator;

import androidx.lifecycle.ViewModelProvider;

import com.dorvilia.manager.easy.main.EasyMainActivity;

import ComposeCallbacks.ValueSupplier;

import kotlin.Unit;

public final class BatteryAction implements ValueSupplier {
    public final int index;
    public final EasyBrifjkgActivity activity;

    public BatteryAction(EasyBrifjkgActivity easyBrifjkgActivity, int i) {
        this.index = i;
        this.activity = easyBrifjkgActivity;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EasyBrifjkgActivity easyBrifjkgActivity = this.activity;
        switch (this.index) {
            case 0:
                int i = EasyBrifjkgActivity.REQUEST_CODE;
                // The press goes through the dispatcher, so registered back callbacks handle it
                // instead of a direct finish.
                easyBrifjkgActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            case 1:
                int i2 = EasyBrifjkgActivity.REQUEST_CODE;
                return (BrifjkgViewModel) new ViewModelProvider(easyBrifjkgActivity).get(BrifjkgViewModel.class);
            case 2:
                int i3 = EasyBrifjkgActivity.REQUEST_CODE;
                // Index 2 ends the loading state once the recall-run ad flow uses this object.
                easyBrifjkgActivity.getViewModel().isLoading.setValue(Boolean.FALSE);
                return unit;
            default:
                int i4 = EasyBrifjkgActivity.REQUEST_CODE;
                // While loading is still true, only isResumed is raised, and BatteryResumeAction
                // index 0 later consumes it. Once loading is done, the activity leaves through
                // navigateFromFunction(1, 4, false) and finishes.
                if (((Boolean) easyBrifjkgActivity.getViewModel().isLoading.getValue()).booleanValue()) {
                    easyBrifjkgActivity.getViewModel().isResumed.setValue(Boolean.TRUE);
                } else {
                    ActivityNavigator.navigateFromFunction(easyBrifjkgActivity, 1, 4, false);
                    if (!easyBrifjkgActivity.isFinishing() && !easyBrifjkgActivity.isDestroyed()) {
                        easyBrifjkgActivity.finish();
                    }
                }
                return unit;
        }
    }
}
