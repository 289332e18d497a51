/*
 * Re-invokes one of five dialog composables with stored arguments when called with a Composer and
 * an Integer, choosing the dialog by the kind field. The first constructor takes kind from its
 * caller and stores two S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB values. The second fixes kind to
 * 4 and stores a S9qtywqmATYOODGUza5JvBS.zY8w6ZnXZjRDtaEt2cLeTrE0kUYwk instead, which sends the
 * call to the ExitAppDialog branch. Each branch forwards visible, both stored values, the composer
 * and the adjusted changedFlags, then returns Unit.INSTANCE.
 */
package com.dorvilia.manager.easy.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvilia.manager.easy.main.settings.rateus.RateUsDialogKt;
import com.dorvilia.manager.easy.notification.NotificationPermissionDialogKt;
import com.dorvilia.manager.easy.speed.PhoneDialogsKt;

import kotlin.Unit;

public final class DialogSwitchContent implements S9qtywqmATYOODGUza5JvBS.vid4lxo23Oxn7jTeO3CUc {
    public final int kind;
    public final boolean visible;
    public final S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB primaryContent;
    /**
     * Typed as kotlin.Function so it can hold either argument type. Kinds 0 to 3 cast it back to
     * S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB, and the default branch casts it to
     * S9qtywqmATYOODGUza5JvBS.zY8w6ZnXZjRDtaEt2cLeTrE0kUYwk, so the stored type has to match the
     * kind or the cast throws ClassCastException.
     */
    public final kotlin.Function secondaryContent;
    public final int changedFlags;

    public DialogSwitchContent(int changedFlags, int kind, S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB primaryContent,
                               S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB secondaryContent, boolean visible) {
        this.kind = kind;
        this.visible = visible;
        this.primaryContent = primaryContent;
        this.secondaryContent = secondaryContent;
        this.changedFlags = changedFlags;
    }

    /**
     * The Integer argument is only dereferenced through getClass or intValue and its value is
     * never used. A null flagsObj therefore throws NullPointerException in every branch, while a
     * non-Composer or non-Integer argument fails the casts before that.
     */
    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        Integer flags = (Integer) flagsObj;
        // kind selects which dialog composable is re-invoked
        switch (kind) {
            case 0: {
                flags.getClass();
                // The lowest bit is set on changedFlags before updateChangedFlags runs, so a
                // stored 6 goes in as 7. Every branch does this the same way before forwarding.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB primary = primaryContent;
                S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB secondary = (S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB) secondaryContent;
                FgsCloseDialogKt.FgsCloseDialog(visible, primary, secondary, composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                flags.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RateUsDialogKt.RateUsDialog(visible,
                        primaryContent,
                        (S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB) secondaryContent, composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                flags.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB primary2 = primaryContent;
                S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB secondary2 = (S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB) secondaryContent;
                NotificationPermissionDialogKt.NotificationPermissionDialog(visible,
                         primary2, secondary2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                flags.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PhoneDialogsKt.phoneDialog(visible,
                        primaryContent,
                        (S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB) secondaryContent, composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached by kind 4 from the second constructor and by any value outside 0 to 3. The
            // argument order differs here, with the one-argument value passed before the primary
            // content.
            default: {
                flags.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                S9qtywqmATYOODGUza5JvBS.zY8w6ZnXZjRDtaEt2cLeTrE0kUYwk oneArgFunction = (S9qtywqmATYOODGUza5JvBS.zY8w6ZnXZjRDtaEt2cLeTrE0kUYwk) secondaryContent;
                S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB primary = primaryContent;
                ExitAppDialogKt.ExitAppDialog(visible, oneArgFunction, primary, composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind to 4 so that invoke falls to the default branch, where the cast of
     * secondaryContent matches the S9qtywqmATYOODGUza5JvBS.zY8w6ZnXZjRDtaEt2cLeTrE0kUYwk stored
     * here.
     */
    public DialogSwitchContent(boolean z, S9qtywqmATYOODGUza5JvBS.zY8w6ZnXZjRDtaEt2cLeTrE0kUYwk oneArgFunction,
                               S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB composableContent, int i) {
        this.kind = 4;
        this.visible = z;
        this.secondaryContent = oneArgFunction;
        this.primaryContent = composableContent;
        this.changedFlags = i;
    }
}
