package com.dorvilia.manager.easy.summon

import app.codec.CryptoUtils

// The notification broadcast actions (after the package name) and the extra holding the event bundle
object ProviderHolder {
    val cancelActionSuffix: Lazy<String> = lazy { CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "") }
    val sendActionSuffix: Lazy<String> = lazy { CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "") }
    val bundleExtraKey: Lazy<String> = lazy { CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "") }
}
