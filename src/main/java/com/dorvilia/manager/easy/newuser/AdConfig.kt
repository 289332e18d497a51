package com.dorvilia.manager.easy.newuser

import com.dorvilia.manager.easy.ads.AppLockViewModel as AdSlots

object AdConfig {
    // The skip ad, the one preloaded on the scan screen
    val skipPlacement: String get() = AdSlots.adPlacement29.value as String
}
