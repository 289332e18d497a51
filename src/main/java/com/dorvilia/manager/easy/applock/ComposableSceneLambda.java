/*
 * Restarts one of four composables, chosen by variant, with the arguments captured at its first
 * call. Each constructor fixes the variant and stores its arguments in shared untyped fields whose
 * meaning depends on that variant. invoke casts them back and calls ActivityHost.Content,
 * ExitFunctionDialog, PermissionDialog or EasyFilePrivacyActivity.ImageItemTitle. The casts in
 * invoke must match what the constructor stored, so a new variant needs both a constructor and a
 * case that agree on what each field holds.
 */
package com.dorvilia.manager.easy.applock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvilia.manager.easy.dialog.ExitFunctionDialogKt;
import com.dorvilia.manager.easy.file.dialog.DialogKt;
import com.dorvilia.manager.easy.file.privacy.EasyFilePrivacyActivity;
import com.dorvilia.manager.easy.util.FunctionEnum;

public final class ComposableSceneLambda implements AppLockCallbacks.ComposableFunction2 {
    public final int variant;
    public final Object receiver;
    public final boolean flag;
    public final Object argument;
    public final kotlin.Function callback;
    public final int changed;

    /**
     * Variant 0: receiver is the ActivityHost, argument its Modifier, and callback the Callback0
     * passed to Content.
     */
    public ComposableSceneLambda(ActivityHost activityHost, boolean z, Modifier modifier, AppLockCallbacks.Callback0 callback0, int i) {
        this.variant = 0;
        this.receiver = activityHost;
        this.flag = z;
        this.argument = modifier;
        this.callback = callback0;
        this.changed = i;
    }

    /**
     * The second argument is ignored. What reaches the restarted composable is the changed value
     * stored at construction, with bit 0 forced on.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int changedValue = this.changed;
        Object argumentValue = this.argument;
        Object receiverValue = this.receiver;
        kotlin.Function function = this.callback;
        boolean z = this.flag;
        Composer composer;
        int flags;
        switch (this.variant) {
            case 0:
                composer = (Composer) composerObject;
                flags = RecomposeScopeImplKt.updateChangedFlags(changedValue | 1);
                ((ActivityHost) receiverValue).Content((Modifier) argumentValue, (AppLockCallbacks.Callback0) function, z, composer, flags);
                break;
            case 1:
                composer = (Composer) composerObject;
                flags = RecomposeScopeImplKt.updateChangedFlags(changedValue | 1);
                ExitFunctionDialogKt.ExitFunctionDialog((FunctionEnum) receiverValue, z, (AppLockCallbacks.Callback0) function, (AppLockCallbacks.Callback0) argumentValue, composer, flags);
                break;
            case 2:
                composer = (Composer) composerObject;
                flags = RecomposeScopeImplKt.updateChangedFlags(changedValue | 1);
                DialogKt.PermissionDialog(z, (AppLockCallbacks.Callback0) function, (AppLockCallbacks.Callback0) receiverValue, (AppLockCallbacks.Callback0) argumentValue, composer, flags);
                break;
            default:
                composer = (Composer) composerObject;
                flags = RecomposeScopeImplKt.updateChangedFlags(changedValue | 1);
                ((EasyFilePrivacyActivity) receiverValue).ImageItemTitle((String) argumentValue, z, (AppLockCallbacks.Callback1) function, composer, flags);
                break;
        }
        return unit;
    }

    /**
     * Variant 3, reached through the default case: receiver is the EasyFilePrivacyActivity,
     * argument the String, and callback a Callback1.
     */
    public ComposableSceneLambda(EasyFilePrivacyActivity easyFilePrivacyActivity, String str, boolean z, AppLockCallbacks.Callback1 callback1, int i) {
        this.variant = 3;
        this.receiver = easyFilePrivacyActivity;
        this.argument = str;
        this.flag = z;
        this.callback = callback1;
        this.changed = i;
    }

    /**
     * Variant 1: callback holds the first Callback0 and argument the second, which is the order
     * ExitFunctionDialog takes them after the flag.
     */
    public ComposableSceneLambda(FunctionEnum functionEnum, boolean z, AppLockCallbacks.Callback0 callback0, AppLockCallbacks.Callback0 callback02, int i) {
        this.variant = 1;
        this.receiver = functionEnum;
        this.flag = z;
        this.callback = callback0;
        this.argument = callback02;
        this.changed = i;
    }

    /**
     * Variant 2 stores three Callback0 values, and PermissionDialog receives them in the order
     * callback, receiver, argument, matching this constructor's first, second and third callbacks.
     */
    public ComposableSceneLambda(boolean z, AppLockCallbacks.Callback0 callback0, AppLockCallbacks.Callback0 callback02, AppLockCallbacks.Callback0 callback03, int i) {
        this.variant = 2;
        this.flag = z;
        this.callback = callback0;
        this.receiver = callback02;
        this.argument = callback03;
        this.changed = i;
    }
}
