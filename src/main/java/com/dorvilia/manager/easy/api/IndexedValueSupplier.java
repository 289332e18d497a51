/*
 * Turns an integer chosen at construction into a string that is decrypted each time invoke runs,
 * for use wherever a ComposeCallbacks.ValueSupplier is expected. Indexes 0 to 9 have their own
 * branches, and every other value falls to the default one.
 */
package com.dorvilia.manager.easy.api;

import app.codec.CryptoUtils;

public final class IndexedValueSupplier implements ComposeCallbacks.ValueSupplier {
    public final int index;

    public IndexedValueSupplier(int index) {
        this.index = index;
    }

    // Every index yields a decoded string.
    @Override
    public final Object invoke() {
        // The switch has no range check, so an index such as 10 or -3 is served by default. Key
        // derivation and decryption repeat on every call because no result is cached.
        switch (this.index) {
            case 0:
                return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 1:
                return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 2:
                return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 3:
                return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 4:
                return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 5:
                return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 6:
                return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 7:
                return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 8:
                return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 9:
                return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            default:
                return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
        }
    }
}
