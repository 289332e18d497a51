/*
 * Implements ValueSupplier by decrypting a string on each invoke call. CryptoUtils.deriveKey
 * builds a key from a fixed int and a fixed string, and CryptoUtils.decryptAes then applies that
 * key to a fixed ciphertext argument. The selector given to the constructor only picks a switch
 * branch. Every branch, default included, makes the same two calls, so the only state the resolver
 * holds is that int.
 */
package TaMZGcex9NoVO3tIWV33KlufLBL;

import callbacks.ValueSupplier;
import app.codec.CryptoUtils;

/**
 * Supplies a decoded string. Every selector value yields the same result.
 */
public final class StringResolver implements ValueSupplier {

    /**
     * Set once by the constructor. Any int is accepted, because values outside 0 to 28 fall
     * through to the default branch.
     */
    public final int selector;

    public StringResolver(int selector) {
        this.selector = selector;
    }

    /**
     * Nothing is cached here, so each call derives the key and decrypts again. There is no try
     * block, so any exception from CryptoUtils reaches the caller.
     */
    @Override
    public final Object invoke() {
        // For example, selector 5 and selector -1 both reach deriveKey with 1750061087, the first
        // through case 5 and the second through default.
        switch (selector) {
            case 0:  return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 1:  return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 2:  return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 3:  return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 4:  return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 5:  return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 6:  return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 7:  return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 8:  return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 9:  return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 10: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 11: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 12: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 13: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 14: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 15: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 16: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 17: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 18: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 19: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 20: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 21: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 22: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 23: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 24: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 25: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 26: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 27: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 28: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            // Covers negative selectors and those above 28 with the same calls as the numbered
            // cases.
            default: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
        }
    }
}
