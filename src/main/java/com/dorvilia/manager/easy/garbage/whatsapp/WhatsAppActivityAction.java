/*
 * Runs one of several actions against a stored EasyWonxActivity, chosen by the caseIndex given at
 * construction. The actions create the activity's WhatsappViewModel, set LiveData flags on it,
 * request permissions, launch an intent through the activity's result launcher, or finish the
 * activity. Case 0 returns the view model, and every other branch returns Unit.INSTANCE. Case 5
 * chains a new instance with index 8 as the completion callback for launchFunction.
 */
package com.dorvilia.manager.easy.garbage.whatsapp;

import navigation.ActivityNavigator;
import ComposeCallbacks.ValueSupplier;
import CryptoHelper.JsonListUtils;

import android.content.Intent;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import app.foreground.ForegroundTracker;

import codeless.PermissionChecker;

import com.dorvilia.manager.easy.file.common.FileManageUtils;
import com.dorvilia.manager.easy.main.EasyMainActivity;
import com.dorvilia.manager.easy.util.FunctionEnum;

import kotlin.Unit;

public final class WhatsAppActivityAction implements ValueSupplier {

    /**
     * Values 0 to 7 have their own branch in invoke, and any other value, such as 8, runs the
     * default branch.
     */
    public final int caseIndex;
    public final EasyWonxActivity activity;

    public WhatsAppActivityAction(EasyWonxActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EasyWonxActivity activity = this.activity;
        switch (caseIndex) {
            case 0: {
                int flag = EasyWonxActivity.initialFlag;
                // ViewModelProvider scoped to the activity hands back the same WhatsappViewModel
                // instance on repeated calls while the activity's ViewModelStore lives.
                return new ViewModelProvider(activity).get(WhatsappViewModel.class);
            }
            case 1: {
                int flag = EasyWonxActivity.initialFlag;
                activity.getViewModel().trackCleanEvent();
                return unit;
            }
            case 2: {
                int flag = EasyWonxActivity.initialFlag;
                activity.getViewModel().isResultShown().setValue(Boolean.FALSE);
                return unit;
            }
            case 3: {
                int flag = EasyWonxActivity.initialFlag;

                float NavBarHeight = EasyMainActivity.Companion.getNavBarHeight();
                // The navigator is called only when the view model reports a recall, but the
                // activity finishes either way.
                if (activity.getViewModel().isRecall()) {

                    ActivityNavigator.INSTANCE.navigateTo(activity);

                }
                activity.finish();
                return unit;
            }
            case 4:
                // Foreground is marked when SD permission is held and no rationale is needed, or
                // else only on API 30 or higher; in every case the permission request below still
                // runs.
                if (FileManageUtils.hasSdPermission() && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ForegroundTracker.markForeground();
                } else {
                    if (Build.VERSION.SDK_INT >= 30) {
                        ForegroundTracker.markForeground();
                    }
                }
                PermissionChecker.requestPermission(activity);
                return unit;
            case 5: {
                int flag = EasyWonxActivity.initialFlag;
                EasyWonxActivity easyWonxActivity = this.activity;
                // Both LiveData flags are set before launchFunction so observers see the cleared
                // back-press and the shown dialog before the function starts.
                easyWonxActivity.getViewModel().getBackPressed().setValue(Boolean.FALSE);
                easyWonxActivity.getViewModel().getShowDialog().setValue(Boolean.TRUE);
                // Index 8 has no case of its own, so the completion callback runs the default
                // branch: it navigates if recall is set, then finishes.
                easyWonxActivity.launchFunction(easyWonxActivity, (FunctionEnum) easyWonxActivity.getViewModel().getFunctionEnum().getValue(), true, false, new WhatsAppActivityAction(easyWonxActivity, 8));
                return unit;
            }
            case 6: {
                int flag = EasyWonxActivity.initialFlag;
                activity.getViewModel().resumeTask(activity);
                return unit;
            }
            case 7: {
                int flag = EasyWonxActivity.initialFlag;
                activity.getViewModel().getShowDialog2().setValue(Boolean.TRUE);

                // The intent is built and launched only on API 26 or higher; older versions just
                // get the dialog flag set.
                if (Build.VERSION.SDK_INT >= 26) {

                    ForegroundTracker.markForeground();
                    Intent intent = JsonListUtils.buildIntent();
                    activity.getResultLauncher().launch(intent);

                }
                return unit;
            }
            // Handles index 8 and any unknown index with the same steps as case 3.
            default: {
                int flag = EasyWonxActivity.initialFlag;
                float NavBarHeight = EasyMainActivity.Companion.getNavBarHeight();
                if (activity.getViewModel().isRecall()) {

                    ActivityNavigator.INSTANCE.navigateTo(activity);

                }
                activity.finish();
                return unit;
            }
        }
    }
}
