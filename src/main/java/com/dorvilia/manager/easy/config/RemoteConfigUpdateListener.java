package com.dorvilia.manager.easy.config;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import kotlinx.coroutines.YIvQ47O3yAQkldroxK7GjFZxoXiES;

// Listens for realtime config updates
public final class RemoteConfigUpdateListener implements ConfigUpdateListener {
    @Override
    public final void onUpdate(ConfigUpdate configUpdate) {
        // Handle the update in a coroutine on the update scope
        YIvQ47O3yAQkldroxK7GjFZxoXiES.xeQHpgVFoByHk(RemoteConfig.updateScope, null, null, new RemoteConfig$initWith$3$onUpdate$1(configUpdate, null), 3);
    }

    @Override
    public final void onError(FirebaseRemoteConfigException fireException) {
        // Errors are ignored
    }
}
