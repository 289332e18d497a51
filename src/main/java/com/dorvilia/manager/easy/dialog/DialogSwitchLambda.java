/*
 * Re-runs one of five two-content dialog composables when Compose restarts its scope, and the
 * variant fixed at construction chooses which one. The lambda carries both content arguments and
 * the original changed flags. Each call rebuilds the flags the same way and then calls the chosen
 * composable with the new Composer.
 */
package com.dorvilia.manager.easy.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvilia.manager.easy.file.dialog.DialogKt;
import com.dorvilia.manager.easy.notification.NotificationPermissionDialogKt;
import com.dorvilia.manager.easy.speed.PhoneDialogsKt;
import com.dorvilia.manager.easy.ui.AppUsageDialogKt;

import kotlin.Unit;

/* Recompose lambda shared by several two-content dialog composables; variant selects which one is re-invoked. */
public final class DialogSwitchLambda implements ComposeLambdas.ComposableFunction2 {
    /**
     * 0 selects the foreground-service close content, 1 the permission content, 2 the notification
     * guide, 3 the phone dialog, and any other value the app usage dialog.
     */
    public final int variant;
    public final ComposeLambdas.ComposableContent firstContent;
    public final ComposeLambdas.ComposableContent secondContent;
    /**
     * Changed flags from the first composition, reused on every restart in place of the flags
     * passed to invoke.
     */
    public final int changed;

    /**
     * The int arguments arrive changed first and variant second, the reverse of the field order,
     * so swapping them would pick the wrong dialog.
     */
    public DialogSwitchLambda(ComposeLambdas.ComposableContent composableContent, ComposeLambdas.ComposableContent composableContent2, int i, int i2) {
        this.variant = i2;
        this.firstContent = composableContent;
        this.secondContent = composableContent2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int i = this.variant;
        switch (i) {
            case 0:

                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // Setting bit 0 forces the restarted composable to run rather than skip, and
                // updateChangedFlags then adjusts the remaining bits for the new call.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FgsCloseDialogKt.FgsContent(this.firstContent, this.secondContent, composer, updatedFlags);
                return Unit.INSTANCE;

            case 1:

                Composer composer2 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DialogKt.PermissionContent(this.firstContent, this.secondContent, composer2, updatedFlags2);
                return Unit.INSTANCE;

            case 2:
                Composer composer3 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NotificationPermissionDialogKt.NotifyGuideContent(this.firstContent, this.secondContent, composer3, updatedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PhoneDialogsKt.phoneDialogContent(this.firstContent, this.secondContent, composer4, updatedFlags4);
                return Unit.INSTANCE;
            // Catches every variant outside 0 to 3.
            default:
                Composer composer5 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppUsageDialogKt.AppUsageDialog(this.firstContent, this.secondContent, composer5, updatedFlags5);
                return Unit.INSTANCE;
        }
    }
}
