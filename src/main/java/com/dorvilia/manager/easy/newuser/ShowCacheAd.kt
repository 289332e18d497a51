package com.dorvilia.manager.easy.newuser

import com.dorvilia.manager.easy.ads.AppLockViewModel as AdSlots
import com.ellaria.tune.ads.internal.AbstractAds
import com.ellaria.tune.ads.internal.ActivityAdsWrapper

suspend fun EasyNewUserActivity.showCacheAd() {
    // A null job or result makes every later step a no-op. A non-null ad of another type throws on
    // the casts.
    val ad = preloadJob?.await()
    (ad as AbstractAds?)?.setSceneInfo(AdSlots.adPlacement29.value as String, "scene")
    (ad as ActivityAdsWrapper?)?.onActivityEvent(this)
}
