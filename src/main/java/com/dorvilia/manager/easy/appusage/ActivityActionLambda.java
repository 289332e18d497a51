/*
 * Runs one of five small UI actions chosen by the index given at construction, with target cast to
 * whatever type that action needs. Indexes 0 and 3 return a value: the isChoose flag of a
 * UsageProvider, or the size of a SnapshotStateList. Index 1 fires a back press, index 2 launches
 * an activity-result launcher, and any other index clears a boolean state. Those three return
 * Unit.
 */
package com.dorvilia.manager.easy.appusage;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;

public final class ActivityActionLambda implements ComposeCallbacks.ValueSupplier {
    public final int index;
    public final Object target;

    public ActivityActionLambda(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (index) {
            case 0:
                int i = EasyApptfsagsActivity.initialTab;
                return Boolean.valueOf(((UsageProvider) obj).isChoose);
            case 1:
                int i2 = EasyApptfsagsActivity.initialTab;
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) obj;
                // The dispatcher may be null, and then the back press is skipped without error.
                if (onBackPressedDispatcher != null) {
                    onBackPressedDispatcher.onBackPressed();
                }
                break;
            case 2:
                int i3 = EasyApptfsagsActivity.initialTab;
                app.foreground.ForegroundTracker.markForeground();
                ((ManagedActivityResultLauncher) obj).launch(unit);
                break;
            case 3:
                int i4 = EasyApptfsagsActivity.initialTab;
                return Integer.valueOf(((SnapshotStateList) obj).size());
            default:
                // Any index above 3 lands here, so target must be a MutableState that can hold a
                // Boolean.
                MutableState mutableState = (MutableState) obj;
                int i5 = EasyApptfsagsActivity.initialTab;
                mutableState.setValue(Boolean.FALSE);
                break;
        }
        return unit;
    }
}
