/*
 * Runs one of several actions on EasyTusxtActivity, chosen by the actionId set at construction.
 * Case 0 returns the activity-scoped TiktokCleanViewModel. The other cases close the activity,
 * request storage management, start a scan, or record a result and return Unit.
 */
package com.dorvilia.manager.easy.garbage.tiktok;

import android.os.Build;

import androidx.lifecycle.ViewModelProvider;

import codeless.PermissionChecker;

import kotlin.Unit;

import CryptoHelper.JsonListUtils;

public final class TusxtActionCallback implements ComposeCallbacks.ValueSupplier {
    public final int actionId;
    public final EasyTusxtActivity activity;

    public TusxtActionCallback(EasyTusxtActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        switch (actionId) {
            case 0:
                int i = EasyTusxtActivity.INITIAL_STATE;
                return (TiktokCleanViewModel) new ViewModelProvider(activity).get(TiktokCleanViewModel.class);
            case 1:
                activity.finish();
                break;
            case 2:
                PermissionChecker.requestManageStorage(activity);
                break;
            case 3:
                int i2 = EasyTusxtActivity.INITIAL_STATE;
                // backPressed is set to false before finishing, so observers of the view model see
                // it cleared.
                activity.getViewModel().getBackPressed().setValue(Boolean.FALSE);
                activity.finish();
                break;
            case 4:
                int i3 = EasyTusxtActivity.INITIAL_STATE;
                activity.getViewModel().startScan(activity);
                break;
            default:
                int i4 = EasyTusxtActivity.INITIAL_STATE;
                // hasResult is set on every SDK level, but the intent from buildIntent is started
                // only on API 26 or higher.
                activity.getViewModel().getHasResult().setValue(Boolean.TRUE);
                if (Build.VERSION.SDK_INT >= 26) {
                    activity.startActivity(JsonListUtils.buildIntent());
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
