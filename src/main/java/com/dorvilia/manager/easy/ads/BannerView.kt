/*
 * Loads a banner ad for a scene into shared Compose state and provides a view that hosts a
 * fragment. The effect block calls loadBannerAd only when an activity exists; it resolves the
 * scene's group through SwiftAdsControl, requests the ad and stores the wrapper, while Add_banner
 * builds the container a fragment goes into.
 */
package com.dorvilia.manager.easy.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.internal.FragmentAdsWrapper
import kotlinx.coroutines.CoroutineScope

suspend fun loadBannerAd(
    context: Context,
    sceneName: String,
    activity: Activity,
    rememberAdState: MutableState<FragmentAdsWrapper?>
) {
    val sceneGroup = SwiftAdsControl.getSceneGroup(sceneName)
    AdsManager.getAd(context, sceneGroup).apply {
        handleError(activity, "ext_banner_ad_context")
        // Suspends until the request finishes; on a failed result both getOrNull calls give null,
        // so the state is cleared.
        val result = requestAds()
        (result.getOrNull() as FragmentAdsWrapper?)
            ?.setSceneInfo(sceneName, "scene")
        rememberAdState.value = result.getOrNull() as FragmentAdsWrapper?
    }
}

/** The banner's LaunchedEffect block: loads it into [bannerFragmentAds] once there is an activity. */
fun BannerAdViewEffect(
    context: Context,
    scene: String,
    activity: FragmentActivity?,
    bannerFragmentAds: MutableState<FragmentAdsWrapper?>
): suspend CoroutineScope.() -> Unit = { if (activity != null) loadBannerAd(context, scene, activity, bannerFragmentAds) }

/** The AndroidView factory of a banner: a container that [fragment] is added into. */
fun Add_banner(supportFragmentManager: FragmentManager, fragment: Fragment): (Context) -> View = { context ->
    FrameLayout(context).apply {
        // A freshly generated id lets replace target only this container.
        id = View.generateViewId()
        supportFragmentManager.beginTransaction().replace(id, fragment).commitAllowingStateLoss()
    }
}
