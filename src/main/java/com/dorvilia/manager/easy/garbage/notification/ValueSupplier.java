package com.dorvilia.manager.easy.garbage.notification;

import com.dorvilia.manager.easy.App;

import app.codec.CryptoUtils;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Initializer for the lazies built with it; the kind picks the value: preferences (1, 4, 8, 9, 10),
 * a coroutine scope (3) or a decoded string (any other kind).
 */
public final class ValueSupplier implements ComposeCallbacks.ValueSupplier {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
            case 4:
            case 8:
            case 9:
            case 10:
                return App.instance.getSharedPreferences(CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), ""), 0);
            case 3:
                return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
            default:
                return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
        }
    }
}
