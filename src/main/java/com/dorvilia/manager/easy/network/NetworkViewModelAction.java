/*
 * Opens the network devices screen with a copy of the view model's device list. Action id 0 first
 * records an analytics event; every other id opens the screen with no event.
 */
package com.dorvilia.manager.easy.network;

import app.analytics.AnalyticsTracker;
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants;
import app.util.ViewUtils;

import java.util.ArrayList;

import kotlin.Unit;

public final class NetworkViewModelAction implements ComposeCallbacks.ValueSupplier {
    public final int actionId;
    public final EasyNedfsdtsdActivity activity;
    /**
     * Read only when invoke runs, so the device list passed on is the one current at that moment.
     */
    public final NetworkScanViewModel viewModel;

    public NetworkViewModelAction(NetworkScanViewModel networkScanViewModel, EasyNedfsdtsdActivity easyNedfsdtsdActivity, int i) {
        this.actionId = i;
        this.viewModel = networkScanViewModel;
        this.activity = easyNedfsdtsdActivity;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.actionId) {
            case 0:
                AnalyticsTracker.getInstance().track(StringConstants.NETWORK_DEVICES_EVENT, null);
                // new ArrayList takes a shallow snapshot, so later changes to deviceList do not
                // alter the list handed to the devices screen.
                ArrayList arrayList = new ArrayList(this.viewModel.deviceList);
                int i = EasyNetworkDevicesActivity.defaultIconRes;
                ViewUtils.openNetworkDevices(this.activity, arrayList);
                break;
            default:
                // Same open as case 0 but without tracking, so any id other than 0 counts as an
                // untracked open.
                ArrayList arrayList2 = new ArrayList(this.viewModel.deviceList);
                int i2 = EasyNetworkDevicesActivity.defaultIconRes;
                ViewUtils.openNetworkDevices(this.activity, arrayList2);
                break;
        }
        return unit;
    }
}
