/*
 * Re-runs the NotificationItem composable for a stored NtfMessage when Compose calls it with a
 * Composer and an Integer. The Integer argument is read but not used. The stored changedFlags are
 * passed again on each call.
 */
package com.dorvilia.manager.easy.garbage.notification.ui;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvilia.manager.easy.garbage.notification.NtfMessage;

import kotlin.Unit;

public final class NtfScreenContent implements SuspendFunction2 {
    public final int actionId;
    public final NtfMessage state;
    public final int changedFlags;

    public NtfScreenContent(NtfMessage state, int changedFlags, int actionId) {
        this.actionId = actionId;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override // ComposeCallbacks.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        int i = actionId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches make the same call, so actionId has no effect here. Each call ORs the
        // lowest bit into changedFlags and normalizes the result with updateChangedFlags before
        // passing it on.
        switch (i) {
            case 0:
                NotificationPageKt.NotificationItem(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                NotificationPageKt.NotificationItem(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
