/*
 * Handles a Boolean result for the battery-scan activity. On true with no pending result, it ends
 * loading, either through a function ad on a recall run or by clearing isLoading directly. A false
 * result or a pending result changes nothing.
 */
package com.dorvilia.manager.easy.battery;

import ComposeCallbacks.OneArgFunction;

import com.dorvilia.manager.easy.util.FunctionEnum;

import kotlin.Unit;

public final class BatteryScanCallback implements OneArgFunction {
    public final EasyBrifjkgActivity activity;

    public BatteryScanCallback(EasyBrifjkgActivity easyBrifjkgActivity) {
        this.activity = easyBrifjkgActivity;
    }

    @Override // ComposeCallbacks.OneArgFunction
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = EasyBrifjkgActivity.REQUEST_CODE;
        if (bool.booleanValue()) {
            EasyBrifjkgActivity easyBrifjkgActivity = this.activity;
            if (!easyBrifjkgActivity.hasPendingResult) {
                if (easyBrifjkgActivity.isRecall) {
                    // The arguments false, true are the reverse of the back-press path. The
                    // follow-up BatteryAction index 2 clears isLoading when invoked.
                    easyBrifjkgActivity.getViewModel().showFunctionAd(easyBrifjkgActivity, FunctionEnum.SCAN_ENERGY, false, true, new BatteryAction(easyBrifjkgActivity, 2));
                } else {
                    easyBrifjkgActivity.getViewModel().isLoading.setValue(Boolean.FALSE);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
