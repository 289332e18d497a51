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
        BuildersKt.launch(RemoteConfig.updateScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoteConfig$initWith$3$onUpdate$1(configUpdate, null));
    }

    @Override
    public final void onError(FirebaseRemoteConfigException fireException) {
        // Errors are ignored
    }
}
