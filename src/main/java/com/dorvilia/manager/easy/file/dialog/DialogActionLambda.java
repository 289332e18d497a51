/*
 * Another kind-switched Compose restart lambda, covering three composables: 0 re-runs
 * DialogKt.RemoveDialog, 1 re-runs EasyNewUserActivity.ScanItem, and any other kind re-runs
 * EasyPermissionManageActivity.PermissionItem. Each constructor packs its arguments into the
 * shared enabled, index, arg1, arg2 and flags fields. invoke then casts them back according to
 * kind, so a constructor and its case must agree on which field holds what.
 */
package com.dorvilia.manager.easy.file.dialog;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvilia.manager.easy.main.settings.permissions.EasyPermissionManageActivity;
import com.dorvilia.manager.easy.newuser.EasyNewUserActivity;

import kotlin.Unit;

public final class DialogActionLambda implements SuspendFunction2 {
    /**
     * Fixed by whichever constructor ran. It selects both the field layout and the composable
     * called.
     */
    public final int kind;
    public final boolean enabled;
    public final int index;
    public final Object arg1;
    public final Object arg2;
    public final int flags;

    // case 2
    public DialogActionLambda(EasyPermissionManageActivity activity, int index, boolean enabled, ComposeCallbacks.ValueSupplier onOpenSetting, int flags) {
        this.kind = 2;
        // In this layout arg2 holds the activity and arg1 the callback, the reverse of the kind 1
        // layout.
        this.arg2 = activity;
        this.index = index;
        this.enabled = enabled;
        this.arg1 = onOpenSetting;
        this.flags = flags;
    }

    // case 1
    public DialogActionLambda(EasyNewUserActivity activity, int index, String title, boolean granted, int flags) {
        this.kind = 1;
        this.arg1 = activity;
        this.index = index;
        this.arg2 = title;
        this.enabled = granted;
        this.flags = flags;
    }

    // case 0
    public DialogActionLambda(int currentStep, int index, ComposeCallbacks.ValueSupplier onRemove, ComposeCallbacks.ValueSupplier onDismiss, boolean removing) {
        this.kind = 0;
        this.enabled = removing;
        // currentStep is stored as index, and the second int argument is stored as flags. Case 0
        // later passes flags through updateChangedFlags as the changed mask.
        this.index = currentStep;
        this.arg1 = onRemove;
        this.arg2 = onDismiss;
        this.flags = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object onRemove = this.arg1;
        Object onDismiss = this.arg2;
        int flags = this.flags;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is ORed in first, so flags 2 reaches updateChangedFlags as 3.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DialogKt.RemoveDialog(enabled, index, (ComposeCallbacks.ValueSupplier) onRemove, (ComposeCallbacks.ValueSupplier) onDismiss, composer, updateChangedFlags);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // For kind 1, the local named onDismiss holds the title string and onRemove holds
                // the activity, matching how the kind 1 constructor stored them.
                String title = (String) onDismiss;
                boolean granted = enabled;
                ((EasyNewUserActivity) onRemove).ScanItem(index, title, granted, composer2, updateChangedFlags2);
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                boolean granted2 = enabled;
                // For the default kind, onRemove holds the settings callback and onDismiss holds
                // the permission activity.
                ComposeCallbacks.ValueSupplier onOpenSetting = (ComposeCallbacks.ValueSupplier) onRemove;
                ((EasyPermissionManageActivity) onDismiss).PermissionItem(granted2, onOpenSetting, index, composer3, updateChangedFlags3);
                return unit;
        }
    }
}
