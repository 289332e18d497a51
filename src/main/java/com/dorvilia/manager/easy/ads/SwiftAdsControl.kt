/*
 * Decides whether a scene may show an ad, maps scenes to ad groups, and loads and shows activity
 * ads. showActivityAds first checks canShowAd, then on the main dispatcher calls loadActivityAds.
 * loadActivityAds checks again, resolves the group through getSceneGroup, requests the ad and
 * records the load time when the request succeeds. canShowAd reads that time back from the
 * preferences and also weighs a remote flag, the shownScenes list and a per-scene interval from
 * remote config. getSceneGroup prefers the remote scene map and falls back to the built-in
 * sceneGroups.
 */
package com.dorvilia.manager.easy.ads

import android.app.Activity
import android.content.SharedPreferences
import com.dorvilia.manager.easy.config.RemoteConfigKeys
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.ellaria.tune.ads.ActivityAdsListener
import com.ellaria.tune.ads.AdsManager
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SwiftAdsControl {
    /**
     * Resolved on first access and cast to SharedPreferences; it stores each scene's last
     * successful load time under the scene name plus the adSlot3 suffix.
     */
    private val preferences: SharedPreferences by lazy { AdConfigProvider(7).invoke() as SharedPreferences }
    /**
     * A synchronized list, so it can be read from any thread; canShowAd refuses any scene listed
     * here.
     */
    val shownScenes = Collections.synchronizedList(mutableListOf<String>())

    // Default scene-to-group mapping, used when remote config has no entry for a scene
    private val sceneGroups = buildMap {
        // buildMap keeps insertion order, so getSceneGroup scans splash_standalone first, then
        // interstitial_standalone, native3, native4 and banner.
        put(
            "splash_standalone", listOf(
                "splash_standalone",
                "recall_junk_clean_standalone",
                "recall_cellular_data_standalone",
                "recall_network_scan_standalone",
                "recall_battery_scan_standalone",
                "recall_notification_clean_standalone",
                "recall_whatsapp_clean_standalone",
                "recall_app_usage_standalone",
                "recall_file_manage_image_standalone",
                "recall_file_manage_video_standalone",
                "recall_app_lock_standalone",
            )
        )
        put(
            "interstitial_standalone", listOf(
                "main_junk_clean_finish_standalone",
                "main_notification_clean_finish_standalone",
                "main_whatsapp_clean_finish_standalone",
                "main_file_manage_delete_standalone",
                "main_network_speed_finish_standalone",
                "reload_splash_standalone",
                "reload_junk_clean_standalone",
                "reload_cellular_data_standalone",
                "reload_network_scan_standalone",
                "reload_battery_scan_standalone",
                "reload_notification_clean_standalone",
                "reload_whatsapp_clean_standalone",
                "reload_app_usage_standalone",
                "reload_file_manage_image_standalone",
                "reload_file_manage_video_standalone",
                "reload_app_lock_standalone",
                "main_junk_clean_standalone",
                "main_notification_clean_standalone",
                "main_whatsapp_clean_standalone",
                "main_file_manage_standalone",
                "main_cellular_data_standalone",
                "main_network_scan_standalone",
                "main_battery_scan_standalone",
                "main_app_usage_standalone",
                "main_device_info_standalone",
                "main_network_speed_standalone",
                "main_app_lock_standalone",
                "main_junk_clean_scan_standalone",
                "main_notification_clean_scan_standalone",
                "main_whatsapp_clean_scan_standalone",
                "main_file_manage_scan_standalone",
                "main_cellular_data_scan_standalone",
                "main_network_scan_scan_standalone",
                "main_battery_scan_scan_standalone",
                "main_app_usage_scan_standalone",
                "main_device_info_scan_standalone",
                "main_network_speed_scan_standalone",
                "recom_cellular_data_standalone",
                "recom_network_scan_standalone",
                "recom_battery_scan_standalone",
                "recom_app_usage_standalone",
                "recom_device_info_standalone",
                "recom_network_speed_standalone",
                "recom_junk_clean_standalone",
                "recom_notification_clean_standalone",
                "recom_whatsapp_clean_standalone",
                "recom_app_lock_standalone",
                "return_device_info_standalone",
                "return_network_speed_standalone",
                "return_junk_clean_standalone",
                "return_notification_clean_standalone",
                "return_whatsapp_clean_standalone",
                "return_cellular_data_standalone",
                "return_network_scan_standalone",
                "return_battery_scan_standalone",
                "return_app_usage_standalone",
                "return_file_manage_standalone",
                "return_app_lock_standalone",
                "new_guide_standalone",
                "new_guide_skip_standalone",
            )
        )
        put(
            "native3", listOf(
                "main_quit_dialog_native_express",
                "main_quit_function_native_express",
                "main_toolbox_tab_native_express",
                "main_junk_clean_finish_native_express",
                "main_notification_clean_finish_native_express",
                "main_whatsapp_clean_finish_native_express",
                "main_file_manage_delete_finish_native_express",
                "main_network_speed_finish_native_express",
                "main_app_lock_locked_native_express",
                "main_app_lock_unlocked_native_express",
            )
        )
        put("native4", listOf("main_app_lock_page_native_express"))
        put(
            "banner", listOf(
                "main_junk_clean_bottom_banner",
                "main_notification_clean_bottom_banner",
                "main_whatsapp_clean_bottom_banner",
                "main_file_manage_delete_bottom_banner",
                "main_cellular_data_top_banner",
                "main_network_scan_top_banner",
                "main_battery_scan_top_banner",
                "main_app_usage_top_banner",
                "main_device_info_top_banner",
                "recall_cellular_data_top_banner",
                "recall_network_scan_top_banner",
                "recall_battery_scan_top_banner",
                "recall_app_usage_top_banner",
                "main_app_lock_top_banner",
                "recall_app_lock_top_banner",
            )
        )
    }

    /**
     * Refuses a scene when the ads page's adSlot6 flag is true, when the scene is in shownScenes,
     * or when its interval has not yet elapsed since the last recorded load; every check must
     * pass.
     */
    fun canShowAd(sceneName: String): Boolean {
        val switch =
            RemoteConfigPages.getPage(RemoteConfigKeys.adsPage.value as String).getBoolean(AdsLazyRegistry.adSlot6.value as String, true)
        // The flag defaults to true when the entry is missing, so without that config value every
        // scene is refused.
        if (switch) {
            return false
        }
        if (shownScenes.contains(sceneName)) {
            return false
        }
        // A scene that was never loaded reads 0, so the elapsed time is the whole epoch time and
        // the interval check passes.
        val lastShowTime =
            preferences.getLong(
                "$sceneName${AdsLazyRegistry.adSlot3.value}",
                0L
            )
        val intervalConfig =
            RemoteConfigPages.getPage(RemoteConfigKeys.adsPage.value as String)
                .getJsonObject(RemoteConfigKeys.adIntervals.value as String)
        // The interval uses the same key as the preference and is in milliseconds. A missing
        // config or key gives 0, which lets the check pass unless the clock went backwards.
        val interval = intervalConfig?.optLong("$sceneName${AdsLazyRegistry.adSlot3.value}", 0L) ?: 0L
        // Example: a scene loaded at 1,000,000 ms with an interval of 30,000. At 1,010,000 the
        // elapsed 10,000 is below 30,000, so the scene is refused; from 1,030,000 on it passes.
        if (System.currentTimeMillis() - lastShowTime < interval) {
            return false
        }
        return true
    }

    /**
     * 根据场景名查找组名
     * 不存在返回空字符串
     */
    fun getSceneGroup(sceneName: String): String {
        // The remote mapping wins over the defaults, even for scenes that also appear in
        // sceneGroups. For example, without a remote entry, main_app_lock_page_native_express
        // resolves to native4.
        val remoteMap = RemoteConfigPages.getPage(RemoteConfigKeys.adsPage.value as String)
            .getJsonObject(AdsLazyRegistry.adSlot5.value as String)
        if (remoteMap?.has(sceneName) == true) {
            return remoteMap.optString(sceneName)
        }
        // The non-local return leaves getSceneGroup at the first group, in insertion order, whose
        // list holds the scene.
        sceneGroups.forEach { (group, scenes) ->
            if (sceneName in scenes) return group
        }
        return ""
    }

    /**
     * Rechecks canShowAd, requests the scene group's ad and returns it as an ActivityAdsListener,
     * or null when the scene is refused or the request fails. A successful result of another type
     * would make the cast throw.
     */
    suspend fun loadActivityAds(activity: Activity, sceneName: String): ActivityAdsListener? {
        if (!canShowAd(sceneName)) {
            return null
        }
        val sceneGroup = getSceneGroup(sceneName)
        val result = AdsManager.getAd(activity, sceneGroup).requestAds()
        // The show time starts the scene's interval (see canShowAd).
        if (result.isSuccess) preferences.edit().putLong("$sceneName${AdsLazyRegistry.adSlot3.value}", System.currentTimeMillis()).apply()
        return result.getOrNull() as ActivityAdsListener?
    }

    /**
     * Calls onSkip synchronously when the scene is refused at once. Otherwise it loads on the main
     * dispatcher and calls onSkip there if nothing was loaded, so onSkip can run either
     * immediately or later.
     */
    fun showActivityAds(
        context: Activity,
        sceneName: String,
        onShown: () -> Unit,
        onSkip: () -> Unit
    ) {
        if (!canShowAd(sceneName)) {
            onSkip.invoke()
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            // canShowAd runs again inside loadActivityAds, so a scene that becomes blocked before
            // the coroutine starts is still skipped.
            val ads = loadActivityAds(context, sceneName)
            if (ads == null) {
                onSkip.invoke()
                return@launch
            }
            // The listener is attached before onActivityEvent, so events raised from that call
            // reach the listener built from the two callbacks.
            ads.adsListener = AdEventListener(onShown, onSkip)
            ads.onActivityEvent(context)
        }
    }
}
