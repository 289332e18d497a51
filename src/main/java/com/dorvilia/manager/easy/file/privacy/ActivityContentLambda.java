/*
 * Restart callback that Compose can call to redraw one of two composables of
 * EasyFilePrivacyActivity, using the composer it is given. switchId chooses which one: 0 runs
 * MainContent and any other value runs PrivacyMain. changedFlags is passed on with its lowest bit
 * set.
 */
package com.dorvilia.manager.easy.file.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ActivityContentLambda implements ComposeCallbacks.SuspendFunction2 {
    public final int changedFlags;
    public final EasyFilePrivacyActivity owner;
    public final int switchId;

    public ActivityContentLambda(EasyFilePrivacyActivity easyFilePrivacyActivity, int changedFlags, int switchId) {
        this.switchId = switchId;
        this.owner = easyFilePrivacyActivity;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        EasyFilePrivacyActivity owner = this.owner;
        int changedFlags = this.changedFlags;
        int i = this.switchId;
        // p1 must be the Composer. p2 is only checked by casting it to Integer, so a null or
        // non-Integer value throws, and its value is not used otherwise.
        final Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        int i2 = EasyFilePrivacyActivity.defaultIndex;
        switch (i) {
            case 0:
                owner.MainContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            default:
                owner.PrivacyMain(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
        }
    }
}
