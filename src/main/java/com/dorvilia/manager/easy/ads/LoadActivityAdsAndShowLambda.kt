/*
 * Loads a scene's activity ad, pads the loading phase to a remotely configured minimum time, then
 * shows the ad with callbacks attached, or signals completion when no ad loaded.
 */
package com.dorvilia.manager.easy.ads

import android.app.Activity
import com.dorvilia.manager.easy.config.RemoteConfigKeys
import com.dorvilia.manager.easy.config.RemoteConfigPages
import kotlinx.coroutines.delay

suspend fun loadActivityAdsAndShow(
    context: Activity,
    sceneName: String,
    overCallback: (() -> Unit)?,
    showedCallback: (() -> Unit)?
) {
    val minWaitMs = RemoteConfigPages.getPage(RemoteConfigKeys.getConfigKey14String())
        .getLong(AdsLazyRegistry.adSlot0.value as String, 0L)
    val startMs = System.currentTimeMillis()

    val ad = SwiftAdsControl.loadActivityAds(context, sceneName)

    // Keep the loading phase at least minWaitMs long
    val elapsed = System.currentTimeMillis() - startMs
    // Loading in 300 ms with minWaitMs 1000 waits 700 ms; slower loads clamp to zero, and a
    // missing config value defaults to 0, so there is no wait.
    delay(maxOf(minWaitMs - elapsed, 0L))

    ad?.adsListener = AdEventListener(showedCallback, overCallback)
    ad?.setSceneInfo(sceneName, "scene")
    if (ad != null) {
        ad.onActivityEvent(context)
    } else {
        // Without an ad only overCallback fires, so the caller still proceeds.
        overCallback?.invoke()
    }
}
