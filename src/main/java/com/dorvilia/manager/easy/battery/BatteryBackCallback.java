/*
 * Handles back presses for three screens, chosen by mode: battery scan (0), network scan (1), and
 * speed test (any other mode). The stored activity is cast to the type that mode expects. When
 * that screen's view-model flag is false, the press starts the screen's function call with true,
 * false and an index-specific follow-up callback. When the flag is true, the handler returns
 * without acting.
 */
package com.dorvilia.manager.easy.battery;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.dorvilia.manager.easy.network.EasyNedfsdtsdActivity;
import com.dorvilia.manager.easy.network.NetworkActivityAction;
import com.dorvilia.manager.easy.network.NetworkScanViewModel;
import com.dorvilia.manager.easy.speed.ActivityAction;
import com.dorvilia.manager.easy.speed.EasyNtezdgsActivity;
import com.dorvilia.manager.easy.speed.SpeedViewModel;
import com.dorvilia.manager.easy.util.FunctionEnum;

public final class BatteryBackCallback extends OnBackPressedCallback {
    public final ComponentActivity activity;
    public final int mode;

    public BatteryBackCallback(ComponentActivity componentActivity, int i) {
        // The callback is created enabled, so while it is added to a dispatcher it takes back
        // presses in place of the default finish.
        super(true);
        this.mode = i;
        this.activity = componentActivity;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        switch (this.mode) {
            case 0:
                int i = EasyBrifjkgActivity.REQUEST_CODE;
                // Mode 0 needs an EasyBrifjkgActivity, and a mismatched mode and activity throws
                // ClassCastException at this cast.
                EasyBrifjkgActivity easyBrifjkgActivity = (EasyBrifjkgActivity) this.activity;
                // If adLoaded is already true, the press is ignored. Otherwise showFunctionAd runs
                // for SCAN_ENERGY, with BatteryAction index 3 as the follow-up.
                if (!((Boolean) easyBrifjkgActivity.getViewModel().adLoaded.getValue()).booleanValue()) {
                    BrifjkgViewModel viewModel = easyBrifjkgActivity.getViewModel();
                    FunctionEnum functionEnum = FunctionEnum.SCAN_ENERGY;
                    EasyBrifjkgActivity easyBrifjkgActivity2 = (EasyBrifjkgActivity) this.activity;
                    viewModel.showFunctionAd(easyBrifjkgActivity2, functionEnum, true, false, new BatteryAction(easyBrifjkgActivity2, 3));
                    return;
                }
                return;
            case 1:
                int i2 = EasyNedfsdtsdActivity.INITIAL_VALUE;
                EasyNedfsdtsdActivity easyNedfsdtsdActivity = (EasyNedfsdtsdActivity) this.activity;
                // Mode 1 acts only while isNetworkAvailable is false, calling startScan for
                // SCAN_NETWORK with NetworkActivityAction index 3.
                if (!((Boolean) easyNedfsdtsdActivity.getViewModel().isNetworkAvailable.getValue()).booleanValue()) {
                    NetworkScanViewModel viewModel2 = easyNedfsdtsdActivity.getViewModel();
                    FunctionEnum functionEnum2 = FunctionEnum.SCAN_NETWORK;
                    EasyNedfsdtsdActivity easyNedfsdtsdActivity2 = (EasyNedfsdtsdActivity) this.activity;
                    viewModel2.startScan(easyNedfsdtsdActivity2, functionEnum2, true, false, new NetworkActivityAction(easyNedfsdtsdActivity2, 3));
                    return;
                }
                return;
            default:
                int i3 = EasyNtezdgsActivity.DEFAULT_ZERO;
                EasyNtezdgsActivity easyNtezdgsActivity = (EasyNtezdgsActivity) this.activity;
                // This branch covers every mode besides 0 and 1. It acts only while resultFlag is
                // false, calling startFunction for SPEED_OF_NETWORK with ActivityAction index 2.
                if (!((Boolean) easyNtezdgsActivity.getViewModel().resultFlag.getValue()).booleanValue()) {
                    SpeedViewModel viewModel3 = easyNtezdgsActivity.getViewModel();
                    FunctionEnum functionEnum3 = FunctionEnum.SPEED_OF_NETWORK;
                    EasyNtezdgsActivity easyNtezdgsActivity2 = (EasyNtezdgsActivity) this.activity;
                    viewModel3.startFunction(easyNtezdgsActivity2, functionEnum3, true, false, new ActivityAction(easyNtezdgsActivity2, 2));
                    return;
                }
                return;
        }
    }
}
