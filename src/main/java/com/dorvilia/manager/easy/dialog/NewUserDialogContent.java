/*
 * Re-invokes one of three new-user composables when called with a Composer and an Integer,
 * choosing by kind. Kind 0 calls DirectoryPermissionDialog, kind 1 calls ScanEmptyDialog, and any
 * other kind calls ScanItemImage on an EasyNewUserActivity. The first constructor stores a
 * S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB for the dialogs, and the second stores the activity
 * and fixes kind to 2.
 */
package com.dorvilia.manager.easy.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvilia.manager.easy.file.dialog.DialogKt;
import com.dorvilia.manager.easy.newuser.EasyNewUserActivity;

import kotlin.Unit;

public final class NewUserDialogContent implements S9qtywqmATYOODGUza5JvBS.vid4lxo23Oxn7jTeO3CUc {
    public final int kind;
    /**
     * Holds either the dialog callback or the activity, which is why it is typed Object. Each
     * branch casts it, so a kind paired with the other stored type throws ClassCastException.
     */
    public final Object activity;
    public final boolean visible;
    public final int changedFlags;

    public NewUserDialogContent(boolean visible, S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB content, int changedFlags, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.activity = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Unit unit = Unit.INSTANCE;
        boolean visible = this.visible;
        Object target = activity;
        int changedFlags = this.changedFlags;
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        Integer flags = (Integer) flagsObj;
        // kind selects which dialog composable is re-invoked
        switch (kind) {
            case 0: {
                flags.getClass();
                // As in every branch, changedFlags gets its lowest bit set before
                // updateChangedFlags, so a stored 4 goes in as 5. The Integer argument is only
                // dereferenced, so a null one throws NullPointerException.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DirectoryPermissionDialogKt.DirectoryPermissionDialog(
                        visible, (S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB) target, composer, updateChangedFlags);
                return unit;
            }

            case 1: {
                flags.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DialogKt.ScanEmptyDialog(visible,
                        (S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB) target, composer, updateChangedFlags);
                return unit;
            }

            default: {
                flags.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((EasyNewUserActivity) target).ScanItemImage(visible, composer, updateChangedFlags);
                return unit;
            }
        }
    }

    public NewUserDialogContent(EasyNewUserActivity easyNewUserActivity, boolean z, int i) {
        this.kind = 2;
        this.activity = easyNewUserActivity;
        this.visible = z;
        this.changedFlags = i;
    }
}
