/*
 * Loads a native ad for one scene and reports the outcome through the AdState held in a Compose
 * MutableState. run checks the SwiftAdsControl gate first, then gets a loader for the scene's
 * group from AdsManager, sets its layout and resource name, requests the ad and tags it with the
 * scene. Every failure goes to onLoadFailed.
 */
package com.dorvilia.manager.easy.ads

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.ViewAdsInterface
import kotlinx.coroutines.CoroutineScope

class ExpressAdsLoadTask(
    private val sceneName: String,
    private val finalActivity: Activity,
    private val nativeAspectRatio:Float,
    private val result: MutableState<AdState>
) {

    suspend fun run(scope: CoroutineScope) {
        // A blocked scene is reported as a BlackListException before any request is made.
        if (!SwiftAdsControl.canShowAd(sceneName)) {
            result.value.onLoadFailed(BlackListException())
            return
        }
        try {
            val instance = AdsManager.getAd(finalActivity, SwiftAdsControl.getSceneGroup(sceneName))
            instance.handleError(LayoutSelector(nativeAspectRatio),"ext_native_custom_res")
            // A failed load yields null
            val ad = instance.requestAds().getOrNull() as ViewAdsInterface?
            ad?.setSceneInfo(sceneName, "scene")
            // onAdLoaded can receive null when the request fails without throwing.
            result.value.onAdLoaded(ad)
        } catch (err: Exception) {
            // This also catches failures from getAd, handleError and the cast, such as a
            // ClassCastException when the loaded ad is not a ViewAdsInterface.
            result.value.onLoadFailed(err)
        }
    }
}
