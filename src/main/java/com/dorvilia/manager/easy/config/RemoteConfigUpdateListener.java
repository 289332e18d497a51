package com.dorvilia.manager.easy.config;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Listens for realtime config updates
public final class RemoteConfigUpdateListener implements ConfigUpdateListener {
    @Override
    public final void onUpdate(ConfigUpdate configUpdate) {
        // Handle the update in a coroutine on the update scope
        BuildersKt.launch(RemoteConfigPages.INSTANCE.getUpdateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RemoteConfigPages.INSTANCE.onConfigUpdated(configUpdate, continuation));
    }

    @Override
    public final void onError(FirebaseRemoteConfigException fireException) {
        // Errors are ignored
    }
}
