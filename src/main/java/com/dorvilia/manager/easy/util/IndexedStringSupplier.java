package com.dorvilia.manager.easy.util;

import app.codec.CryptoUtils;

// Initializer of lazies that hold a decoded string.
public final class IndexedStringSupplier implements ComposeCallbacks.ValueSupplier {
    public final int index;

    public IndexedStringSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
    }
}
