package com.dorvilia.manager.easy.util;

import app.codec.CryptoUtils;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

// Initializer of AppConfig's lazies: kind 0 gives a coroutine scope, any other kind a decoded string.
public final class DispatcherProvider implements ComposeCallbacks.ValueSupplier {
    public final int kind;

    public DispatcherProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        }
        return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
    }
}
