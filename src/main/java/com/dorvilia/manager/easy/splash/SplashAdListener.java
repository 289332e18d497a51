package com.dorvilia.manager.easy.splash;

import androidx.lifecycle.LifecycleOwnerKt;

import com.dorvilia.manager.easy.ads.AdRevenueReporter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashAdListener extends AdRevenueReporter {
    /**
     * A strong reference: the activity stays reachable for as long as this listener is.
     */
    public final EasyFirstScreenActivity activity;

    public SplashAdListener(EasyFirstScreenActivity easyFirstScreenActivity) {
        this.activity = easyFirstScreenActivity;
    }

    /**
     * If the activity is destroyed before the ad closes, its lifecycle scope is already cancelled
     * and the jump does not proceed.
     */
    public final void onAdClosed() {
        EasyFirstScreenActivity owner = this.activity;
        // Once the ad is closed, continue with the page jump in the activity's lifecycle scope.
        owner.waitPageJump();
    }
}
