/*
 * Holds one Callback whose invoke returns one of many unrelated values, chosen by the integer kind
 * fixed when the provider is built. This lets one class serve many small value suppliers. Most
 * kinds return the result of CryptoUtils.decryptAes under the same derived key. The others build
 * objects from App.instance (shared preferences, an AppLockManager, a coroutine scope, storage
 * usage), return a new map or return constants. Kind 27 wraps a second provider of kind 28 in a
 * Compose derived state. This class caches nothing, so every invoke call builds or decodes its
 * value again.
 */
package com.dorvilia.manager.easy.ads;

import com.dorvilia.manager.easy.App;

import androidx.compose.runtime.SnapshotStateKt;

import com.dorvilia.manager.easy.applock.AppLockManager;
import com.dorvilia.manager.easy.util.SystemInfoUtil;

import java.util.LinkedHashMap;

import callbacks.Callback;
import app.codec.CryptoUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class AdConfigProvider implements Callback {
    /**
     * Selects the branch in invoke: values 0 to 28 have their own case, and any other value falls
     * to the default.
     */
    public final int kind;

    public AdConfigProvider(int kind) {
        this.kind = kind;
    }

    // The value handed out depends on which kind this provider was created for.
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 1: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 2: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 3: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 4: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 5: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            case 6: return CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "");
            // Mode 0 is Context.MODE_PRIVATE.
            case 7: return App.instance.getSharedPreferences("swift_ad", 0);
            case 8: return new AppLockManager(App.instance);
            case 9: return unit;
            case 10: return 2;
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
            // Kind 21 never returns a value, because invoking it throws a NullPointerException.
            case 21: throw null;
            case 22: return new LinkedHashMap<>();
            // Each call makes a new scope on Dispatchers.IO, so every caller gets its own scope.
            case 23: return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
            case 24: return unit;
            case 25: return 2;
            case 26: return SystemInfoUtil.getStorageUsage();
            // Compose runs the kind 28 provider when the state is read. It recomputes only when
            // snapshot state read during that run changes, and kind 28 reads none, so the value
            // stays 40.
            case 27: return SnapshotStateKt.derivedStateOf(new AdConfigProvider(28));
            case 28: return 40;
            default:
                // Mode 0 is Context.MODE_PRIVATE, the same mode kind 7 uses.
                return App.instance.getSharedPreferences("", 0);
        }
    }
}
