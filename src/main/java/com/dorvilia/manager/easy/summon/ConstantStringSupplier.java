package com.dorvilia.manager.easy.summon;

import app.codec.CryptoUtils;

// Every index yields a decoded string.
public final class ConstantStringSupplier implements ComposeCallbacks.ValueSupplier {
    public final int index;

    public ConstantStringSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
    }
}
