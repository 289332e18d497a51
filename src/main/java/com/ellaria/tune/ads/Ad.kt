package com.ellaria.tune.ads

import android.app.Activity
import android.view.View

/**
 * A loaded ad as the pool hands it out (see internal.AbstractAds): revenue is [timeout], in micros.
 */
interface Ad {
    val platform: String
    val adUnitId: String
    val placementId: String
    val timeout: Long
    var adsListener: AdListener3?
    fun getAttribute(key: String): Any?
    fun getAd(): Any?
    fun setSceneInfo(info: Any, scene: String?)
    fun getExtraInfo(): Map<String, Any?>
    fun getTimeoutMillis(): Long
    fun isEnabled(): Boolean
}

typealias LoadedAd = Ad

/** A full-screen ad, shown over an activity. */
interface ActivityAdsListener : Ad {
    fun onActivityEvent(activity: Activity)
}

/** A native ad, shown as a view. */
interface ViewAdsInterface : Ad {
    val view: View?
}

/** The layouts a native ad is drawn with. */
interface NativeCustomConfig {
    fun getCompactLayout(): Int
    fun getRegularLayout(): Int
}

interface AdsAdapter {
    suspend fun init(context: android.content.Context, config: Map<String, Any?>): Result<Unit>
    suspend fun loadViewAds(context: android.content.Context, configs: Map<String, Any?>): Result<AdComponent>
    suspend fun loadFragmentAds(context: android.content.Context, configs: Map<String, Any?>): Result<AdComponent>
    suspend fun loadActivityAds(context: android.content.Context, configs: Map<String, Any?>): Result<AdComponent>
}

interface AdUnit {
    val adUnitId: String
    val type: String
    val platform: String
}

interface Platform {
    val name: String
    val appId: String
}

interface Mappable

typealias SwitchStateDerivation = AdListener3
