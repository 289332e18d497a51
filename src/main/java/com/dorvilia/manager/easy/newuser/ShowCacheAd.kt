package com.dorvilia.manager.easy.newuser

import com.dorvilia.manager.easy.ads.AdSlots
import com.ellaria.tune.ads.internal.AbstractAds
import com.ellaria.tune.ads.internal.ActivityAdsWrapper

private suspend fun EasyNewUserActivity.showCacheAd() {
    // A null job or result makes every later step a no-op. A non-null ad of another type throws on
    // the casts.
    val ad = preloadJob?.await()
    (ad as AbstractAds?)?.setSceneInfo(AdSlots.AD_PLACEMENT29, "scene")
    (ad as ActivityAdsWrapper?)?.onActivityEvent(this)
}
