package com.dorvilia.manager.easy.garbage.notification;

import com.dorvilia.manager.easy.App;

import app.codec.CryptoUtils;

/**
 * Initializer for the lazies built with it; the kind picks the value: preferences (1, 4, 8, 9, 10),
 * the temperature-unit menu (3) or a decoded string (any other kind).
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
            case 3: {
                // The temperature units of the Me page, the one in use marked ("is_c", °C by default)
                boolean isC = ((android.content.SharedPreferences) new ValueSupplier(4).invoke()).getBoolean("is_c", true);
                return androidx.compose.runtime.SnapshotStateKt.mutableStateListOf(
                        new kotlin.Pair<>(com.dorvilia.manager.easy.R.string.sr, isC),
                        new kotlin.Pair<>(com.dorvilia.manager.easy.R.string.ss, !isC));
            }
            default:
                return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
        }
    }
}
