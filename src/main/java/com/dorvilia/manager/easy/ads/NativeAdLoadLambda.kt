/*
 * Requests a native view ad for the scene's ad group and passes it, tagged with the scene, to the
 * callback.
 */
package com.dorvilia.manager.easy.ads

import android.content.Context
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.ViewAdsInterface

suspend fun loadNativeAd(sceneName: String, context: Context, callback: ((ViewAdsInterface?) -> Unit)?) {
    val sceneGroup = SwiftAdsControl.getSceneGroup(sceneName)
    val loader = AdsManager.getAd(context, sceneGroup)
    loader.handleError(DefaultLayoutSelector(), "ext_native_custom_res")
    // A failed request becomes null, and the callback still runs with it.
    val adView: ViewAdsInterface? = loader.requestAds().getOrNull() as ViewAdsInterface?
    adView?.setSceneInfo(sceneName, "scene")
    callback?.invoke(adView)
}
