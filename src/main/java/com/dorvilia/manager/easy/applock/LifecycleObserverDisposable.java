/*
 * Undoes a lifecycle observer registration when a Compose disposable effect ends, by removing the
 * observer from its owner's lifecycle.
 */
package com.dorvilia.manager.easy.applock;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final AppLockObserver observer;
    public final LifecycleOwner owner;

    public LifecycleObserverDisposable(LifecycleOwner lifecycleOwner, AppLockObserver appLockObserver) {
        this.owner = lifecycleOwner;
        this.observer = appLockObserver;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // The lifecycle is looked up at dispose time rather than cached.
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
