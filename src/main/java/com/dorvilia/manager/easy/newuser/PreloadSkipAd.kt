package com.dorvilia.manager.easy.newuser

import com.dorvilia.manager.easy.ads.SwiftAdsControl

/**
 * Passes sceneName through unchanged and returns the loader's result as is.
 */
suspend fun EasyNewUserActivity.preloadSkipAd(sceneName: String) =
    SwiftAdsControl.loadActivityAds(this, sceneName)
