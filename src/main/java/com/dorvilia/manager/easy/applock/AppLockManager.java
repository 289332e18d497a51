/*
 * Builds the app-lock parts for one App: a package-added receiver and a screen-lock receiver kept
 * together in items, a usage monitor driven by a lock-check task, and a preference listener bound
 * to this manager. refreshLockState re-arms the monitor's handler messages from the stored enable
 * flag.
 */
package com.dorvilia.manager.easy.applock;

import com.dorvilia.manager.easy.App;
import com.dorvilia.manager.easy.ads.AdConfigProvider;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppLockManager {
    /**
     * Shared instance, created on first access from the provider set up in the static block.
     */
    public static final Lazy lazyInstance$delegate;
    public final App app;
    public final ScreenLockReceiver dataStore;
    public final AppUsageMonitor lockMonitor;
    public final ArrayList items;
    public final AppLockPrefListener lockHandler;

    static {
        lazyInstance$delegate = LazyKt.lazy(new AdConfigProvider(8));
    }

    public AppLockManager(App app) {
        this.app = app;
        PackageAddedReceiver packageAddedReceiver = new PackageAddedReceiver(app);
        this.dataStore = new ScreenLockReceiver(app);
        this.lockMonitor = new AppUsageMonitor(app, new LockChecker.LockCheckTask(this, 20));
        ArrayList arrayList = new ArrayList();
        arrayList.add(packageAddedReceiver);
        arrayList.add(this.dataStore);
        this.items = arrayList;
        this.lockHandler = new AppLockPrefListener(this);
    }

    public final void refreshLockState() {
        AppUsageMonitor lockMonitor = this.lockMonitor;
        AppLockPrefs instance = AppLockPrefs.INSTANCE;
        // This only turns running on, so a false flag leaves an already running monitor running.
        if (AppLockPrefs.getPrefs(lockMonitor.app).getBoolean(AppLockPrefs.enable.key, AppLockPrefs.enable.defValue)) {
            lockMonitor.running.set(true);
        }
        // Both pending messages are cleared first so the resend below does not stack duplicates on
        // top of ones still queued.
        lockMonitor.handler.removeMessages(1);
        lockMonitor.handler.removeMessages(2);
        if (lockMonitor.running.get()) {
            lockMonitor.handler.sendEmptyMessage(1);
            lockMonitor.handler.sendEmptyMessage(2);
        }
    }
}
