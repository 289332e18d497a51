/*
 * Keeps the app lock screen's state in a ViewModel: plain item and pending lists, an atomic
 * started flag that begins false, and a snapshot list of selected items whose changes Compose
 * observes. It also owns a handler bound to the main looper.
 */
package com.dorvilia.manager.easy.applock;

import android.os.Looper;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppLockViewModel extends ViewModel {
    public PendingSearchKey indication;
    public final ArrayList items = new ArrayList<>();
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final SnapshotStateList selectedItems = SnapshotStateKt.mutableStateListOf();
    public final AppLockMessageHandler handler;
    public final ArrayList pendingItems;

    public AppLockViewModel() {
        Looper mainLooper = Looper.getMainLooper();
        // The handler is given this view model and runs its messages on the main looper.
        handler = new AppLockMessageHandler(this, mainLooper, 1);
        pendingItems = new ArrayList<>();
    }
}
