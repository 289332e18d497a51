/*
 * Holds a single callback object whose actionId selects one of four behaviours for the network
 * scan activity. Id 0 returns the activity-scoped NetworkScanViewModel, and id 1 triggers a back
 * press. Id 2 clears the view model's scanning flag, and any other id opens the main screen and
 * closes this activity. Every id except 0 returns Unit.
 */
package com.dorvilia.manager.easy.network;

import androidx.lifecycle.ViewModelProvider;

import com.dorvilia.manager.easy.main.EasyMainActivity;

import kotlin.Unit;

public final class NetworkActivityAction implements ComposeCallbacks.ValueSupplier {
    /**
     * Fixed at construction; values outside 0–2, including negatives, all take the default branch.
     */
    public final int actionId;
    public final EasyNedfsdtsdActivity activity;

    public NetworkActivityAction(EasyNedfsdtsdActivity easyNedfsdtsdActivity, int i) {
        this.actionId = i;
        this.activity = easyNedfsdtsdActivity;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EasyNedfsdtsdActivity easyNedfsdtsdActivity = this.activity;
        switch (this.actionId) {
            case 0:
                int i = EasyNedfsdtsdActivity.INITIAL_VALUE;
                // The provider is keyed on the activity, so repeated calls return the same view
                // model for as long as the activity's store lives.
                return (NetworkScanViewModel) new ViewModelProvider(easyNedfsdtsdActivity).get(NetworkScanViewModel.class);
            case 1:
                int i2 = EasyNedfsdtsdActivity.INITIAL_VALUE;
                easyNedfsdtsdActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            case 2:
                int i3 = EasyNedfsdtsdActivity.INITIAL_VALUE;
                // getViewModel is called on every invocation, so this writes to whatever view
                // model the activity currently supplies.
                easyNedfsdtsdActivity.getViewModel().isScanning.setValue(Boolean.FALSE);
                return unit;
            default:
                int i4 = EasyNedfsdtsdActivity.INITIAL_VALUE;
                AdManager.ActivityNavigator.startMain(easyNedfsdtsdActivity, 0, 4, false);
                // Skips finish when the activity is already finishing or destroyed, so the default
                // action can run more than once without a second finish.
                if (!easyNedfsdtsdActivity.isFinishing() && !easyNedfsdtsdActivity.isDestroyed()) {
                    easyNedfsdtsdActivity.finish();
                }
                return unit;
        }
    }
}
