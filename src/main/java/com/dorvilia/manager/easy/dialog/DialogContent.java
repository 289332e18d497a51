/*
 * Composes one of four dialog bodies as a two-argument composable lambda, with classId choosing
 * the body and the two stored actions passed into it. invoke receives the Composer and a
 * changed-flags int. When the low two bits of that int equal 2 and the composer reports it may
 * skip, it calls skipToGroupEnd and composes nothing. Cases 0 and 2 first remember an
 * ActionCallbackWrapper around each action, each inside its own replace group, before calling the
 * body; case 1 and the default case pass the raw actions straight through. Every path returns
 * Unit.INSTANCE.
 */
package com.dorvilia.manager.easy.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class DialogContent implements Functions.ComposableFunction2 {
    // Selects which dialog body invoke() composes.
    public final int classId;
    /**
     * First action handed to the chosen body. Cases 0 and 2 wrap it before use; the other cases
     * pass it as is.
     */
    public final Functions.ComposableContent firstAction;
    public final Functions.ComposableContent secondAction;

    /**
     * The int becomes classId, followed by the first and then the second action. Any classId other
     * than 0, 1 or 2 selects the phone dialog body.
     */
    public DialogContent(int i, Functions.ComposableContent composableContent, Functions.ComposableContent composableContent2) {
        this.classId = i;
        this.firstAction = composableContent;
        this.secondAction = composableContent2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 composes the FgsCloseDialog body, case 1 the file PermissionDialog body, case 2
        // the notification guide body, and every other value the phone dialog body.
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Skip check: with intValue 2 (low bits 10) and a skipping composer, control goes
                // to skipToGroupEnd below. With intValue 3 or 0, or a composer that cannot skip,
                // the body is composed.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // traceEventStart here is matched by traceEventEnd after the body, and both
                    // are guarded by isTraceInProgress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2035298663, intValue, -1, "com.dorvilia.manager.easy.dialog.FgsCloseDialog.<anonymous> (FgsCloseDialog.kt:48)");
                    }
                    // Each remember sits in its own replace group so the slot it reads stays tied
                    // to this call site. Every startReplaceGroup must be balanced by its
                    // endReplaceGroup before the body is called.
                    composer.startReplaceGroup(-1643839457);
                    Functions.ComposableContent first = this.firstAction;
                    boolean changed = composer.changed(first);
                    Object obj3 = composer.rememberedValue();
                    // A new wrapper is built only when the action differs from the one last seen
                    // here, or when nothing has been remembered yet. Otherwise the stored wrapper
                    // is reused, so the body gets the same callback instance across
                    // recompositions.
                    if (changed || obj3 == Composer.Companion.getEmpty()) {
                        obj3 = new ActionCallbackWrapper(first, 9);
                        composer.updateRememberedValue(obj3);
                    }
                    Functions.ComposableContent composableFunction0 = (Functions.ComposableContent) obj3;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1643838082);
                    Functions.ComposableContent second = this.secondAction;
                    boolean changed2 = composer.changed(second);
                    Object obj4 = composer.rememberedValue();
                    if (changed2 || obj4 == Composer.Companion.getEmpty()) {
                        obj4 = new ActionCallbackWrapper(second, 10);
                        composer.updateRememberedValue(obj4);
                    }
                    Functions.ComposableContent composableFunction02 = (Functions.ComposableContent) obj4;
                    composer.endReplaceGroup();
                    // The trailing 0 is the changed-flags argument and reports nothing known about
                    // the two callbacks.
                    FgsCloseDialogKt.FgsContent(composableFunction0, composableFunction02, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                // Reached only when the skip check holds; the group is skipped and its previous
                // output is kept.
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(687940566, intValue, -1, "com.dorvilia.manager.easy.file.dialog.PermissionDialog.<anonymous> (Dialog.kt:71)");
                    }
                    Functions.ComposableContent second = this.secondAction;
                    // Unlike cases 0 and 2, nothing is remembered here; PermissionContent receives
                    // the stored actions unwrapped.
                    com.dorvilia.manager.easy.file.dialog.DialogKt.PermissionContent(this.firstAction, second, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(586780324, intValue, -1, "com.dorvilia.manager.easy.notification.NotificationPermissionDialog.<anonymous> (NotificationPermissionDialog.kt:54)");
                    }
                    // Same remember pattern as case 0, with its own group keys and the wrapper
                    // ints 20 and 21 in place of 9 and 10.
                    composer.startReplaceGroup(996470103);
                    Functions.ComposableContent first = this.firstAction;
                    boolean changed = composer.changed(first);
                    Object obj3 = composer.rememberedValue();
                    if (changed || obj3 == Composer.Companion.getEmpty()) {
                        obj3 = new ActionCallbackWrapper(first, 20);
                        composer.updateRememberedValue(obj3);
                    }
                    Functions.ComposableContent composableFunction0 = (Functions.ComposableContent) obj3;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(996471705);
                    Functions.ComposableContent second = this.secondAction;
                    boolean changed2 = composer.changed(second);
                    Object obj4 = composer.rememberedValue();
                    if (changed2 || obj4 == Composer.Companion.getEmpty()) {
                        obj4 = new ActionCallbackWrapper(second, 21);
                        composer.updateRememberedValue(obj4);
                    }
                    Functions.ComposableContent composableFunction02 = (Functions.ComposableContent) obj4;
                    composer.endReplaceGroup();
                    com.dorvilia.manager.easy.notification.NotificationPermissionDialogKt.NotifyGuideContent(composableFunction0, composableFunction02, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(641754710, intValue, -1, "com.dorvilia.manager.easy.speed.PhoneDialog.<anonymous> (EasyNtezdgsActivity.kt:391)");
                    }
                    // Default case: both stored actions go to phoneDialogContent unwrapped, in
                    // stored order.
                    com.dorvilia.manager.easy.speed.PhoneDialogsKt.phoneDialogContent(this.firstAction, this.secondAction, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
    }
}
