package com.dorvilia.manager.easy.ads

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.internal.FragmentAdsWrapper

suspend fun loadBannerAd(
    context: Context,
    sceneName: String,
    activity: Activity,
    rememberAdState: MutableState<FragmentAdsWrapper?>
) {
    val sceneGroup = SwiftAdsControl.getSceneGroup(sceneName)
    AdsManager.getAd(context, sceneGroup).apply {
        // Init must come before requestAds so the request sees the activity.
        init(activity, "ext_banner_ad_context")
        val result = requestAds()
        (result.getOrNull() as FragmentAdsWrapper?)
            ?.setSceneInfo(sceneName, "scene")
        // Assigned even when the request fails, so the state becomes null.
        rememberAdState.value = result.getOrNull() as FragmentAdsWrapper?
    }
}
