package com.dorvilia.manager.easy.ads

import app.codec.CryptoUtils

/** Hidden strings of the ad package, like IndexedStringProvider's. */
class AdPlacementProvider(val index: Int) : () -> String {
    override fun invoke(): String = CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "")
}

/** Remote-config keys and event names of the revenue reports. */
object ReportKeys {
    val enabledKey = lazy(AdPlacementProvider(40))
    val troasThresholdKey = lazy(AdPlacementProvider(41))
    val loadedKey = lazy(AdPlacementProvider(42))
    val day1 = lazy(AdPlacementProvider(43))
    val hour12 = lazy(AdPlacementProvider(44))
    val hour6 = lazy(AdPlacementProvider(45))
    val hour2 = lazy(AdPlacementProvider(46))
    val hour1 = lazy(AdPlacementProvider(47))
}
