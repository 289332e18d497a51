/*
 * Bundles the callbacks of the EasyGiudaActivity cleaning screen into one Function0, with the
 * constructor's variant choosing the action invoke() runs. Most actions go through the activity's
 * GiudaViewModel: logging a clean event, hiding the result, resuming the task or switching busy
 * and dialog state. Two paths leave the screen, first navigating elsewhere when the view model
 * reports a recall. Variant 5 passes a new instance with variant 7 as the ad callback, which ends
 * in the default exit branch once the ad flow invokes it.
 */
package com.dorvilia.manager.easy.garbage.all;

import navigation.ActivityNavigator;

import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import app.foreground.ForegroundTracker;

import codeless.PermissionChecker;

import com.dorvilia.manager.easy.file.common.FileManageUtils;
import com.dorvilia.manager.easy.main.EasyMainActivity;
import com.dorvilia.manager.easy.util.FunctionEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GarbageAllActions implements Function0 {
    // Selects which action invoke() runs
    public final int variant;
    public final EasyGiudaActivity activity;

    public GarbageAllActions(EasyGiudaActivity easyGiudaActivity, int i) {
        this.variant = i;
        this.activity = easyGiudaActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EasyGiudaActivity easyGiudaActivity = this.activity;
        switch (this.variant) {
            case 0:
                {
                    int i = EasyGiudaActivity.stabilityFlag;
                    // ViewModelProvider keeps view models scoped to the activity, so repeated
                    // calls return the same GiudaViewModel instance rather than a fresh one.
                    return (GiudaViewModel) new ViewModelProvider(easyGiudaActivity).get(GiudaViewModel.class);
                }
            case 1:
                {
                    int i = EasyGiudaActivity.stabilityFlag;
                    easyGiudaActivity.getViewModel().trackCleanEvent();
                    return unit;
                }
            case 2:
                {
                    int i = EasyGiudaActivity.stabilityFlag;
                    easyGiudaActivity.getViewModel().isResultShown().setValue(Boolean.FALSE);
                    return unit;
                }
            case 3:
                {
                    int i = EasyGiudaActivity.stabilityFlag;
                    // The activity finishes whether or not the recall check passes; the check only
                    // adds a navigation before it.
                    if (easyGiudaActivity.getViewModel().isRecall()) {
                        float f = EasyMainActivity.Companion.getNavBarHeight();
                        ActivityNavigator.INSTANCE.navigateTo(easyGiudaActivity);
                    }
                    easyGiudaActivity.finish();
                    return unit;
                }
            case 4:
                // Foreground marking is skipped only when the SD permission is missing or a
                // rationale should be shown, and the device is below API 30. The permission
                // request below runs in every case.
                boolean hasSdPermission = FileManageUtils.hasSdPermission();
                if (hasSdPermission && !ActivityCompat.shouldShowRequestPermissionRationale(easyGiudaActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ForegroundTracker.markForeground();
                } else if (Build.VERSION.SDK_INT >= 30) {
                    ForegroundTracker.markForeground();
                }
                PermissionChecker.requestPermission(easyGiudaActivity);
                return unit;
            case 5:
                {
                    int i = EasyGiudaActivity.stabilityFlag;
                    easyGiudaActivity.getViewModel().isBusy().setValue(Boolean.FALSE);
                    easyGiudaActivity.getViewModel().getShowDialog().setValue(Boolean.TRUE);
                    // Busy is cleared and the dialog shown before the ad starts, and the current
                    // function enum is passed along with it. Variant 7 has no case of its own, so
                    // its callback runs the default branch.
                    easyGiudaActivity.showAd(easyGiudaActivity, (FunctionEnum) easyGiudaActivity.getViewModel().getFunctionEnum().getValue(), true, false, new GarbageAllActions(easyGiudaActivity, 7));
                    return unit;
                }
            case 6:
                {
                    int i = EasyGiudaActivity.stabilityFlag;
                    easyGiudaActivity.getViewModel().resumeTask(easyGiudaActivity);
                    return unit;
                }
            default:
                {
                    int i = EasyGiudaActivity.stabilityFlag;
                    // Same exit path as variant 3: optional navigation on recall, then the
                    // activity always finishes.
                    if (easyGiudaActivity.getViewModel().isRecall()) {
                        float f = EasyMainActivity.Companion.getNavBarHeight();
                        ActivityNavigator.INSTANCE.navigateTo(easyGiudaActivity);
                    }
                    easyGiudaActivity.finish();
                    return unit;
                }
        }
    }
}
