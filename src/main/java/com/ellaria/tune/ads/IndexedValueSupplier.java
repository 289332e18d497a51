/*
 * Implements AdsFunctions.ValueSupplier by switching on an index fixed at construction. AdConfig2
 * wraps instances with indices 0 to 5 in LazyKt.lazy, so each of those values is computed once per
 * field. The class keeps no cache of its own: each direct invoke runs its branch again and, for
 * string indices, calls CryptoUtils.deriveKey and CryptoUtils.decryptAes again.
 */
package com.ellaria.tune.ads;

// Lazily supplies the value for the given index: index 6 yields the CollapsibleType serializer, all others a decoded string.
public final class IndexedValueSupplier implements AdsFunctions.ValueSupplier {
    /**
     * Set once in the constructor and never changed, so an instance always takes the same branch.
     * The constructor does not range-check it.
     */
    public final int index;

    public IndexedValueSupplier(int i) {
        this.index = i;
    }

    /**
     * Cases 0 to 5 and 7 to 28 pass the same arguments as the default branch. Any index other than
     * 6, including -1 or 29, therefore follows the same path as index 0. Only case 6 returns a
     * different type.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 1:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 2:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 3:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 4:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 5:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            // This branch returns a serializer, not a String. It must not sit behind a getter that
            // casts to String, as AdConfig2's getters do.
            case 6:
                return CollapsibleType.Companion.serializer();
            case 7:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 8:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 9:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 10:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 11:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 12:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 13:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 14:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 15:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 16:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 17:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 18:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 19:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 20:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 21:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 22:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 23:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 24:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 25:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 26:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 27:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 28:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            // Every index outside 0 to 28 reaches this branch, and out-of-range input raises no
            // exception.
            default:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
        }
    }
}
