/*
 * Runs one of several actions for the app-usage activity, chosen by the index fixed at
 * construction. invoke returns Unit, except index 1, which returns the activity's
 * AppUsageViewModel so the object can act as a view-model supplier. Indices 0 and 2 call
 * ActivityNavigator.navigateTo and close the activity, and any other index switches the selected
 * tab.
 */
package com.dorvilia.manager.easy.appusage;

import AdManager.ActivityNavigator;

import androidx.lifecycle.ViewModelProvider;

import com.dorvilia.manager.easy.main.EasyMainActivity;

import ComposeCallbacks.ValueSupplier;

import kotlin.Unit;

public final class SimilarGroup implements ValueSupplier {
    public final int index;
    public final EasyApptfsagsActivity activity;

    public SimilarGroup(EasyApptfsagsActivity easyApptfsagsActivity, int i) {
        this.index = i;
        this.activity = easyApptfsagsActivity;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EasyApptfsagsActivity easyApptfsagsActivity = this.activity;
        // Indices 0 and 2 run identical steps, and every index other than 0, 1 or 2 falls to the
        // default branch.
        switch (this.index) {
            case 0:
                int i = EasyApptfsagsActivity.initialTab;
                easyApptfsagsActivity.getClass();
                ActivityNavigator.navigateTo(easyApptfsagsActivity, 0, easyApptfsagsActivity.isRecall);
                // finish is skipped if the activity is already finishing or destroyed, so a
                // repeated trigger after navigation does not finish it twice.
                if (!easyApptfsagsActivity.isFinishing() && !easyApptfsagsActivity.isDestroyed()) {
                    easyApptfsagsActivity.finish();
                }
                return unit;
            case 1:
                int i2 = EasyApptfsagsActivity.initialTab;
                // ViewModelProvider hands back the instance scoped to this activity, creating it
                // only on the first request.
                return (AppUsageViewModel) new ViewModelProvider(easyApptfsagsActivity).get(AppUsageViewModel.class);
            case 2:
                int i3 = EasyApptfsagsActivity.initialTab;
                easyApptfsagsActivity.getClass();
                ActivityNavigator.navigateTo(easyApptfsagsActivity, 0, easyApptfsagsActivity.isRecall);
                if (!easyApptfsagsActivity.isFinishing() && !easyApptfsagsActivity.isDestroyed()) {
                    easyApptfsagsActivity.finish();
                }
                return unit;
            default:
                int i4 = EasyApptfsagsActivity.initialTab;
                ((AppUsageViewModel) easyApptfsagsActivity.viewModelLazy.getValue()).selectedTab.setIntValue(3);
                return unit;
        }
    }
}
