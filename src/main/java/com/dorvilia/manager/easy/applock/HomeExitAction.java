/*
 * No-argument callback with two bodies chosen by kind. Kind 0 returns the size of a captured
 * SnapshotStateList. Any other kind treats the target as the password activity and sends the user
 * to the home screen before closing it.
 */
package com.dorvilia.manager.easy.applock;

import android.content.Intent;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;

public final class HomeExitAction implements AppLockCallbacks.Callback0 {
    public final int kind;
    /**
     * The type depends on kind: a SnapshotStateList for 0 and an EasyAppLockPswActivity otherwise.
     * A mismatch throws ClassCastException.
     */
    public final Object target;

    public HomeExitAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final Object invoke() {
        Object o = target;
        switch (kind) {
            case 0:
                return ((SnapshotStateList) o).size();
            default:
                {
                    EasyAppLockPswActivity activity = (EasyAppLockPswActivity) o;
                    // Send the user to the home screen, then close this activity
                    try {
                        activity.startActivity(new Intent("android.intent.action.MAIN")
                                .addCategory("android.intent.category.HOME"));
                    } catch (Exception e) {}
                    activity.finish();
                    return Unit.INSTANCE;
                }
        }
    }
}
