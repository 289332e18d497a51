/*
 * Works as the body of a Compose DisposableEffect. Each call builds a new AppLockObserver from the
 * stored context, flag and view-model state, and adds it to the owner's lifecycle.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverEffect(
    private val lifecycleOwner : LifecycleOwner,
    private val context : Context,
    private val enabled : Boolean, private val state : MutableState<AppLockViewModel>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(sds: DisposableEffectScope): DisposableEffectResult {

        val appLockObserver =
            AppLockObserver(this.context, this.enabled, this.state)
        this.lifecycleOwner.lifecycle.addObserver(appLockObserver)
        // Passes the owner and the instance it just registered, so the returned result refers to
        // that exact observer.
        return LifecycleObserverDisposable(this.lifecycleOwner, appLockObserver)

    }
}
