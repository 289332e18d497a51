/*
 * Starts a captured activity-result launcher with Unit as its input, after one step chosen by
 * kind. Kind 0 first tracks the LAUNCHER_EVENT analytics event. Any other kind first calls
 * ForegroundTracker.markForeground.
 */
package com.dorvilia.manager.easy.applock;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;

import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants;

public final class LauncherLaunchAction implements AppLockCallbacks.Callback0 {
    public final int kind;
    public final ManagedActivityResultLauncher permissionLauncher;

    public LauncherLaunchAction(ManagedActivityResultLauncher permissionLauncher, int kind) {
        this.kind = kind;
        this.permissionLauncher = permissionLauncher;
    }

    @Override public final Object invoke() {
        ActivityResultLauncher launcher = permissionLauncher;
        Unit result = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // The event is tracked before the launch, so it is recorded even if launch throws.
                app.analytics.AnalyticsTracker.getInstance().track(StringConstants.LAUNCHER_EVENT, null);
                launcher.launch(result);
                return result;
            default:
                // Runs before launch; if it throws, the launcher is never started.
                app.foreground.ForegroundTracker.markForeground();
                launcher.launch(result);
                return result;
        }
    }
}
