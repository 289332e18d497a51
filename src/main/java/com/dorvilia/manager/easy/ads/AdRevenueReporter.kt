/*
 * Turns ad events into revenue and impression reports for three destinations: a server call on a
 * background coroutine, Firebase Analytics events, and an AnalyticsTracker impression record built
 * separately for AdMob and AppLovin MAX ads. reportAdEvent is the entry point. For impressions it
 * first sends the AdMob or MAX record, then a numbered event goes to the server, then impression
 * revenue is logged and added up in the "report_cache" preferences. SessionState.firstShowTime is
 * shared by the impression and click paths and is read from preferences the first time it is
 * needed. init loads the scene black list, starts AnalyticsManager and pulls the ad config, and
 * should run before ads are shown.
 */
package com.dorvilia.manager.easy.ads

import adrevenue.AdImpressionData
import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dorvilia.manager.easy.App
import com.applovin.mediation.MaxAd
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.config.RemoteConfigKeys
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.util.AppConfig
import com.dorvilia.manager.easy.util.SystemInfoUtil
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.snowball.tracker.ads.AdType
import com.ellaria.tune.ads.AdSettings2
import com.ellaria.tune.ads.SimilarViewModel
import com.ellaria.tune.ads.AdsKeys
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.SwiftAdsEvent
import com.ellaria.tune.ads.SwitchStateDerivation
import com.ellaria.tune.analytic.AnalyticsManager
import util.PackageUtils
import holder.InstanceHolder
import jsonutil.JsonListUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.json.JSONException
import org.json.JSONObject
import session.SessionState
import java.util.Locale
import java.util.Objects
import java.util.UUID

/**
 * Every method lives in the companion, so the class is only a holder; the instance callbacks
 * required by SwitchStateDerivation are left empty.
 */
abstract class AdRevenueReporter : SwitchStateDerivation {

    companion object {

        @JvmField
        val admobCacheLimit =
            InstanceHolder(10)

        @JvmField
        val maxCacheLimit =
            InstanceHolder(10)

        /**
         * Runs three independent passes over one event: impression-record dispatch, the server
         * report and the Firebase and click-window logging. An event that matches none of the
         * known keys passes through without any effect.
         */
        @JvmStatic
        fun reportAdEvent(context: Context, event: SwiftAdsEvent) {
            // handleImpression runs before the server report, so the AdMob or MAX impression
            // record is sent first.
            if (event.event == AdsKeys.impressionEvent()) {
                handleImpression(context, event)
            }

            // The revenue number is read from swiftAds.timeout and stays 0 when the event carries
            // no swiftAds. With timeout 25 the server gets 25 / 10 = 2.5 and the Firebase value
            // below becomes 25 / 1E6 = 0.000025.
            var revenue = 0L
            event.swiftAds?.let {
                revenue = it.timeout
            }
            // Maps the event to the numeric type sent to the server: 1 for the lazy click key, 2
            // for clickEvent(), 4 for impressions. The branches are checked in order, so if two
            // keys ever held the same string, the first branch would win.
            when (event.event) {
                AdsKeys.clickEventLazy.value -> {
                    reportToServer(
                            1,
                            event.properties,
                            revenue.toDouble() / 10,
                            context
                    )
                }
                AdsKeys.clickEvent() -> {
                    reportToServer(
                            2,
                            event.properties,
                            revenue.toDouble() / 10,
                            context
                    )
                }
                AdsKeys.impressionEvent() -> {
                    reportToServer(
                            4,
                            event.properties,
                            revenue.toDouble() / 10,
                            context
                    )
                }
            }

            // Impression-only Firebase logging. It reads and writes the running revenue total in
            // the "report_cache" preferences, which the with block makes the receiver of getFloat
            // and edit.
            if (event.event == AdsKeys.impressionEvent()) {
                with(context.getSharedPreferences("report_cache", Context.MODE_PRIVATE)) {
                    // Safe casts turn missing or differently typed properties into "" or 0 instead
                    // of throwing. A missing precision therefore reports as "UNKNOWN".
                    val platform = event.properties[AdSettings2.getAppOpenKey()] as? String ?: ""
                    val adType = event.properties[AdSettings2.getImpressionKey()] as? String ?: ""
                    val provider = event.properties[AdSettings2.getRewardedKey()] as? String ?: ""
                    val precisionType =
                            event.properties[AdSettings2.getTimeoutKey()] as? Int ?: 0

                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val analyticsEvent = Bundle()
                    analyticsEvent.putString("ad_platform",
                            platform.lowercase(Locale.US)
                    )
                    analyticsEvent.putString("currency", "USD")
                    // Divides the raw number by one million, so 1,500,000 gives a value of 1.5 in
                    // the USD currency field.
                    val value = revenue / 1E6
                    analyticsEvent.putDouble("value", value)
                    analyticsEvent.putString("ad_type", adType)
                    analyticsEvent.putString("ad_mediated_provider", provider)
                    val now = System.currentTimeMillis()
                    // firstShowTime is loaded only while it is still 0. If the preference is also
                    // missing, it stays 0, the lookup repeats on the next impression, and
                    // ad_show_relative_time is then the full epoch time in milliseconds.
                    if (SessionState.firstShowTime == 0L) {
                        val p = context.getSharedPreferences(AppConfig.firstShowPrefs.value as String, Context.MODE_PRIVATE)
                        SessionState.firstShowTime = p.getLong(AppConfig.firstShowTimeKey(), 0)
                    }
                    val sinceFirstShow: Long = now - SessionState.firstShowTime

                    analyticsEvent.putLong("ad_show_relative_time", sinceFirstShow)
                    // Codes 0 to 3 map to their labels; any other number is logged as "Invalid".
                    analyticsEvent.putString(
                        "precisionType", when (precisionType) {
                            0 -> "UNKNOWN"
                            1 -> "ESTIMATED"
                            2 -> "PUBLISHER_PROVIDED"
                            3 -> "PRECISE"
                            else ->  "Invalid"
                        }
                    )

                    val remoteConfigValue =
                            RemoteConfigPages.fetchScope(RemoteConfigKeys.getConfigKey11String())
                    // The standard "ad_impression" event is logged only when the remote flag is
                    // true. A missing key counts as false. "Ad_Impression_Revenue" below is logged
                    // on every impression either way.
                    val enabled = remoteConfigValue.getBoolean(
                            ReportKeys.enabledKey.value,
                            false
                    )
                    if (enabled) {
                        firebaseAnalytics.logEvent(
                                "ad_impression",
                                analyticsEvent
                        )
                    }
                    firebaseAnalytics.logEvent("Ad_Impression_Revenue", analyticsEvent)

                    // Revenue is accumulated until it reaches the remote threshold, then logged as a total
                    val totalRevenue = getFloat("TaichiTroasCache", 0f) + value
                    // Reads the same remote scope as the flag above, but fetches it a second time.
                    val config =
                            RemoteConfigPages.fetchScope(RemoteConfigKeys.getConfigKey11String())
                    val thresholdKey = ReportKeys.troasThresholdKey.value
                    // Example: stored total 0.004 plus value 0.002 gives 0.006. With a threshold
                    // of 0.005, 0.006 >= 0.005, so the total is logged and the store resets. With
                    // a threshold of 0.01, 0.006 is saved instead. A threshold of 0 makes every
                    // impression log its own value.
                    val threshold: Double = config.getDouble(thresholdKey)
                    if (totalRevenue >= threshold) {
                        val eventParams = Bundle()
                        eventParams.putDouble("value", totalRevenue)
                        eventParams.putString("currency", "USD")
                        firebaseAnalytics.logEvent(
                                "Total_Ads_Revenue_001",
                                eventParams
                        )
                        // The reset uses apply(), which writes in the background. Because the
                        // store holds a Float, totals saved in the else branch lose precision
                        // beyond float range.
                        edit().putFloat(
                                "TaichiTroasCache",
                                0f
                        ).apply()
                    } else {
                        edit().putFloat(
                                "TaichiTroasCache",
                                totalRevenue.toFloat()
                        ).apply()
                    }
                }
            }

            // Click-window events are sent only for the lazy click key, and only when the ad type
            // property is exactly "interstitial" or "appopen". Other types, or a missing type
            // (read as ""), send nothing.
            if (event.event == AdsKeys.clickEventLazy.value) {
                val hasPlatform = event.properties[AdSettings2.getAppOpenKey()] is String
                val name = event.properties[AdSettings2.getImpressionKey()] as? String ?: ""
                val hasProvider = event.properties[AdSettings2.getRewardedKey()] is String
                val isSlot = name == "interstitial" || name == "appopen"
                if (isSlot) {
                    with(context.getSharedPreferences("report_cache", Context.MODE_PRIVATE)) {
                        // Only the first full-screen ad is reported, once per elapsed-time window
                        val appLoaded =
                                getBoolean(ReportKeys.loadedKey.value, false)
                        if (!appLoaded) {

                            // The flag is written before any event is sent, so later qualifying
                            // clicks skip this block even if this run sent none of the window
                            // events.
                            edit().putBoolean(ReportKeys.loadedKey.value, true).apply()
                            val now = System.currentTimeMillis()
                            if (SessionState.firstShowTime == 0L) {

                                val settings =
                                        context.getSharedPreferences(AppConfig.firstShowPrefs.value as String, Context.MODE_PRIVATE)

                                SessionState.firstShowTime =
                                        settings.getLong(
                                                AppConfig.firstShowTimeKey(),
                                                0
                                        )
                            }
                            // The windows are nested, so several events can fire together.
                            // Example: 3 hours after the first show, elapsed is 10,800,000 ms.
                            // That is under 24 h, 12 h and 6 h, so day1, hour12 and hour6 are
                            // sent; it is not under 2 h or 1 h. All the products stay within Int
                            // range, the largest being 86,400,000.
                            val elapsed = (now - SessionState.firstShowTime)
                            if (elapsed < 24 * 60 * 60 * 1000) {
                                sendRevenue(context, ReportKeys.day1.value)
                            }
                            if (elapsed < 12 * 60 * 60 * 1000) {
                                sendRevenue(context, ReportKeys.hour12.value)
                            }
                            if (elapsed < 6 * 60 * 60 * 1000) {
                                sendRevenue(context, ReportKeys.hour6.value)
                            }
                            if (elapsed < 2 * 60 * 60 * 1000) {
                                sendRevenue(context, ReportKeys.hour2.value)
                            }
                            if (elapsed < 60 * 60 * 1000) {
                                sendRevenue(context, ReportKeys.hour1.value)
                            }
                        }
                    }
                }
            }
        }

        // Sends the event to the backend from a background coroutine
        private fun reportToServer(type: Int, props: Map<*, *>, value: Double, context: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                // The unchecked cast treats the properties map as String-keyed with non-null
                // values. A differently keyed map is not rejected here.
                reportToServerLambda(type, props as Map<String, Any>, value, context)
            }
        }

        private fun handleImpression(
            context: Context,
            event: SwiftAdsEvent
        ) {
            // Does nothing when the event has no swiftAds. A null platform becomes "", which
            // matches neither branch. Only the exact lowercase strings "admob" and "max" are
            // dispatched.
            val swiftAds = event.swiftAds ?: return
            var adPlatform = swiftAds.platform
            if (adPlatform == null) {
                adPlatform = ""
            }

            when (adPlatform) {
                "admob" -> handleAdmob(context, event)
                "max" -> handleMax(context, event)
            }
        }

        /**
         * Builds an AdImpressionData from an AdMob ad and its AdValue, adding mediation adapter,
         * id, country and precision. It then hands the record to AnalyticsTracker.
         */
        private fun handleAdmob(context: Context, event: SwiftAdsEvent) {
            val swiftAds = event.swiftAds ?: return
            // Repeats the impression check, so the method is a no-op if it is called with any
            // other event.
            if (!TextUtils.equals(
                            event.event,
                            AdsKeys.impressionEvent()
                    )
            ) return

            var adValue: AdValue? = null
            var scene: String? = null
            var adUnitId: String? = null
            var type: AdType? = null
            var responseInfo: ResponseInfo? = null
            // Any exception in this block stops filling the remaining fields, and the values left
            // as null then fail the check below. For example, an exception before adValue is set
            // skips the report entirely.
            try {
                val rawAd = swiftAds.getAd()
                adValue = swiftAds.getAttribute("admobAdValue") as? AdValue
                scene = swiftAds.getAttribute("scene") as? String
                adUnitId = swiftAds.adUnitId
                // Each AdMob ad class maps to one AdType. Any other object gives null, which skips
                // the report.
                type = when (rawAd) {
                    is AppOpenAd -> AdType.AppOpen
                    is InterstitialAd -> AdType.Interstitial
                    is NativeAd -> AdType.Native
                    is AdView -> AdType.Banner
                    is RewardedAd -> AdType.RewardedVideo
                    is RewardedInterstitialAd -> AdType.RewardedInterstitial
                    else -> null
                }
                // Without response info the impression is still reported, minus mediation details
                responseInfo = try {
                    when (rawAd) {
                        is AppOpenAd -> rawAd.responseInfo
                        is InterstitialAd -> rawAd.responseInfo
                        is NativeAd -> rawAd.responseInfo
                        is AdView -> rawAd.responseInfo
                        is RewardedAd -> rawAd.responseInfo
                        is RewardedInterstitialAd -> rawAd.responseInfo
                        else -> null
                    }
                } catch (e: Exception) {
                    null
                }
            } catch (e: Exception) {
                //ignore
            }
            // A report is built only when an AdValue, a known ad type and a non-empty scene are
            // all present. A missing scene therefore drops the impression.
            if (adValue != null && type != null && !TextUtils.isEmpty(scene)) {

                if (responseInfo != null) {
                    val loadedAdapterResponseInfo = responseInfo.loadedAdapterResponseInfo
                    if (loadedAdapterResponseInfo != null) {
                        // The credentials are serialized here but not sent anywhere
                        val credentialsJson = JSONObject()
                        val credentials = loadedAdapterResponseInfo.credentials
                        try {
                            for (key in credentials.keySet()) {
                                val credential = credentials[key]
                                credentialsJson.put(key, Objects.requireNonNull(credential).toString())
                            }
                            credentialsJson.toString()
                        } catch (e: JSONException) {
                            //ignore
                        }
                    }
                }

                // Reduces the adapter class name to a short network label. The exact AdMobAdapter
                // class name is checked first, then fixed package prefixes in order; the first
                // match wins. A null class name is left as it is.
                var adapterClassName = responseInfo?.mediationAdapterClassName
                if (adapterClassName != null) {
                    if (AdMobAdapter::class.java.name == adapterClassName) {
                        adapterClassName = "admob_native"
                    } else if (adapterClassName.startsWith("com.google.ads.mediation.facebook")) {
                        adapterClassName = "facebook"
                    } else if (adapterClassName.startsWith("com.google.ads.mediation.applovin")) {
                        adapterClassName = "applovin_sdk"
                    } else if (adapterClassName.startsWith("com.google.ads.mediation.fyber")) {
                        adapterClassName = "fyber"
                    } else if (adapterClassName.startsWith("com.google.ads.mediation.ironsource")) {
                        adapterClassName = "ironsource"
                    } else if (adapterClassName.startsWith("com.google.ads.mediation.inmobi")) {
                        adapterClassName = "inmobi"
                    } else if (adapterClassName.startsWith("com.google.ads.mediation.tapjoy")) {
                        adapterClassName = "tapjoy"
                    } else if (adapterClassName.startsWith("com.google.ads.mediation.unity")) {
                        adapterClassName = "unity"
                    } else if (adapterClassName.startsWith("com.google.ads.mediation.vungle")) {
                        adapterClassName = "vungle"
                    } else if (adapterClassName.startsWith("com.google.ads.mediation.pangle")) {
                        adapterClassName = "pangle"
                    } else if (adapterClassName.startsWith("com.google.ads.mediation.thgoogleadmanager")) {
                        adapterClassName = "google_ad_manager"
                    } else if (adapterClassName.startsWith("com.google.ads.mediation.") && adapterClassName.length > 25) {
                        val parts =
                            adapterClassName.substring(25).split("\\.".toRegex())
                                .dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (parts.isNotEmpty()) {
                            adapterClassName = parts[0]
                        }
                    }
                }
                // The ad's response id serves as the impression id; a random UUID is used only
                // when no response info exists.
                val uuid = if (responseInfo != null) {
                    responseInfo.responseId
                } else {
                    UUID.randomUUID().toString()
                }

                // The network country is used only when the SIM country is also non-empty.
                // Otherwise, or when the network value is empty, the default locale's country is
                // used, upper-cased with the default locale.
                var countryCode: String? = null
                val telephonyManager = context.applicationContext
                        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                if (telephonyManager != null && !TextUtils.isEmpty(telephonyManager.simCountryIso)) {
                    val networkCountryIso = telephonyManager.networkCountryIso
                    if (!TextUtils.isEmpty(networkCountryIso)) {
                        countryCode = networkCountryIso.uppercase(Locale.getDefault())
                    }
                }
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = Locale.getDefault().country.uppercase(Locale.getDefault())
                }
                // A class name that could not be read is reported as "Unknown"; a name that was
                // read is reported as normalized above.
                var mediationAdapter = adapterClassName
                if (mediationAdapter == null) {
                    mediationAdapter = "Unknown"
                }
                var mediationId: String? = null
                val adapterResponse = responseInfo?.loadedAdapterResponseInfo
                // The mediation id comes from adapter credentials and depends on the normalized
                // label. A label not listed below, or missing credentials, leaves it null.
                if (adapterClassName != null && responseInfo != null && adapterResponse != null) {
                    val params = adapterResponse.credentials

                    if ("admob_native".equals(
                                    adapterClassName,
                                    ignoreCase = true
                            )
                    ) {
                        // AdMob's own adapter has no separate mediation id
                    } else if ("pangle".equals(
                                    adapterClassName,
                                    ignoreCase = true
                            )
                    ) {
                        // The "placementid" credential is preferred, and "parameter" is the
                        // fallback when it is empty.
                        var parameter = params.getString("placementid")
                        if (TextUtils.isEmpty(parameter)) {
                            parameter = params.getString("parameter")
                        }
                        mediationId = parameter
                    } else if ("google_ad_manager".equals(
                                    adapterClassName,
                                    ignoreCase = true
                            )
                    ) {
                        // The "parameter" credential is parsed as JSON, and its "ad_unit_id" is
                        // used. Unparseable JSON leaves the id null, while a missing field gives
                        // optString's empty string.
                        val adParams = params.getString("parameter")
                        if (!TextUtils.isEmpty(adParams)) {
                            try {
                                val json = JSONObject(adParams)
                                mediationId = json.optString("ad_unit_id")
                            } catch (jex: JSONException) {
                                //ignore
                            }
                        }
                    } else if ("facebook".equals(
                                    adapterClassName,
                                    ignoreCase = true
                            )
                    ) {
                        mediationId = params.getString("placement_id")
                    } else if ("applovin_sdk".equals(
                                    adapterClassName,
                                    ignoreCase = true
                            )
                    ) {

                        // Only interstitials get the fixed id "INTER"; other AppLovin formats keep
                        // a null id.
                        if (type == AdType.Interstitial) {
                            mediationId = "INTER"
                        }
                    }
                }
                val currencyCode = adValue.currencyCode
                // Converts micros to currency units: valueMicros 1,500 gives 1500 * 1.0 / 1E6 =
                // 0.0015.
                val revenue = adValue.valueMicros * 1.0 / 1E6
                val precision = when (adValue.precisionType) {
                    AdValue.PrecisionType.ESTIMATED -> "estimated"
                    AdValue.PrecisionType.PUBLISHER_PROVIDED -> "publisher_defined"
                    AdValue.PrecisionType.PRECISE -> "exact"
                    else -> "undefined"
                }
                // The arguments are positional: platform, source label, impression id, country,
                // adapter, ad unit, mediation id, type, currency, revenue, precision and scene.
                // Reordering them would shift values into the wrong fields.
                val adData = AdImpressionData(
                        "admob",
                        "admob_pingback",
                        uuid,
                        countryCode,
                        mediationAdapter,
                        adUnitId,
                        mediationId,
                        type,
                        currencyCode,
                        revenue,
                        precision,
                        scene
                )

                AnalyticsTracker.getInstance().reportAdImpression(context, adData)
            }
        }

        /**
         * The MAX counterpart of handleAdmob. It takes the MaxAd from the "maxAdValue" attribute
         * and the format from the ad type attribute, and builds the same kind of AdImpressionData.
         */
        private fun handleMax(context: Context, event: SwiftAdsEvent) {
            val swiftAds = event.swiftAds ?: return
            if (!TextUtils.equals(
                            event.event,
                            AdsKeys.impressionEvent()
                    )
            ) return

            var adValue: MaxAd? = null
            var scene: String? = null
            var adUnitId: String? = null
            var adType: AdType? = null
            try {
                // These are hard casts, so a value of the wrong type throws. The catch below
                // swallows it, and every field not yet assigned stays null, which skips the
                // report.
                adValue = swiftAds.getAttribute("maxAdValue") as MaxAd?
                scene = swiftAds.getAttribute("scene") as String?
                adUnitId = swiftAds.adUnitId
                // A null or non-string format throws on the cast. A string outside the five listed
                // formats leaves adType null, so the impression is not reported.
                val adFormat = swiftAds.getAttribute(AdSettings2.getImpressionKey()) as String
                when (adFormat) {
                    "banner" -> adType = AdType.Banner
                    "native" -> adType = AdType.Native
                    "reward" -> adType = AdType.RewardedVideo
                    "appopen" -> adType = AdType.AppOpen
                    "interstitial" -> adType = AdType.Interstitial
                }
            } catch (e: java.lang.Exception) {
                //ignore
            }
            // The same gate as the AdMob path: the ad, a known type and a non-empty scene are all
            // required.
            if (adValue != null && adType != null && !TextUtils.isEmpty(scene)) {

                var mediationAdapter = adValue.networkName
                // Matching is a case-insensitive substring test on the network name, and the first
                // match wins. Names that match nothing are reported unchanged.
                if (mediationAdapter!!.lowercase(Locale.ROOT).contains("meta")) {
                    mediationAdapter = "facebook"
                } else if (mediationAdapter.lowercase(Locale.ROOT).contains("liftoff")) {
                    mediationAdapter = "vungle"
                } else if (mediationAdapter.lowercase(Locale.ROOT).contains("admob")) {
                    mediationAdapter = "admob_native"
                } else if (mediationAdapter.lowercase(Locale.ROOT).contains("applovin")) {
                    mediationAdapter = "applovin_sdk"
                } else if (mediationAdapter.lowercase(Locale.ROOT).contains("unity")) {
                    mediationAdapter = "unity"
                }
                val mediationAdapterName: String = mediationAdapter
                if (adValue.waterfall != null && adValue.waterfall.networkResponses != null
                        && adValue.waterfall.networkResponses.isNotEmpty()
                ) {
                    // The waterfall credentials are serialized here but not sent anywhere
                    try {
                        val adNetworkParams = JSONObject()
                        for (response in adValue.waterfall.networkResponses) {
                            val credentials = response.credentials
                            if (credentials != null) {
                                for (key in credentials.keySet()) {
                                    val credential = credentials[key]
                                    adNetworkParams.put(key, Objects.requireNonNull(credential).toString())
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        //ignore
                    }
                }

                // MAX records always get a fresh random id, so the same impression reported twice
                // would carry two different ids.
                val impressionId: String = UUID.randomUUID().toString()
                // The country comes from PackageUtils rather than the telephony lookup used on the
                // AdMob path.
                val countryCode = PackageUtils.getCountry(context)
                val networkPlacement = adValue.networkPlacement
                // The currency is always "USD" here, and revenue and precision are taken as MAX
                // provides them, with no unit conversion.
                val usd = "USD"
                val revenue = adValue.revenue
                val precision = adValue.revenuePrecision
                val adData = AdImpressionData("max", "applovin_max_ilrd", impressionId, countryCode, mediationAdapterName, adUnitId, networkPlacement, adType, usd, revenue, precision, scene)

                AnalyticsTracker.getInstance().reportAdImpression(context, adData)
            }
        }

        /**
         * Decodes the ad configuration string from remote config into a SimilarViewModel. It
         * replaces AdsManager's config only when the new version number is higher. On HarmonyOS a
         * different remote key supplies the string.
         */
        @JvmStatic
        fun refreshRemoteConfig() {

            var configKey: String = RemoteConfigPages.getPageLink(RemoteConfigKeys.getConfigKey12String())
            if (SystemInfoUtil.isHarmonyOs()) {
                configKey = RemoteConfigPages.getPageLink(RemoteConfigKeys.configKey13.value as String)
            }
            // An empty string skips decoding, so the current config stays in place.
            if (!TextUtils.isEmpty(configKey)) {

                // Unknown keys are ignored; a value that is no ad config (the keys are blank here, so
                // the defaults group answers) leaves the settings as they are.
                val settings = runCatching { Json { ignoreUnknownKeys = true }.decodeFromString<SimilarViewModel>(configKey) }
                    .getOrNull() ?: return

                // An equal or lower version is ignored. When the config is replaced, the cached ad
                // instances and adapters are cleared so that later ads are built from the new
                // settings.
                if (AdsManager.config.version < settings.version) {
                    AdsManager.config = settings
                    AdsManager.adInstanceMap.clear()
                    AdsManager.adsAdapterMap.clear()
                }
            }
        }

        /**
         * Replaces the contents of SwiftAdsControl.shownScenes with the scene names in the remote
         * "black_list" array. The set is cleared first, so the new list fully replaces the old
         * one.
         */
        @JvmStatic
        fun loadBlackList() {
            val param = RemoteConfigPages.fetchScope(RemoteConfigKeys.getConfigKey11String())
            val blackListArray = param.getJsonArray(
                    "black_list"
            )
            val sceneNames = JsonListUtils.getList(blackListArray)
            val blackList = SwiftAdsControl.shownScenes
            blackList.clear()
            blackList.addAll(sceneNames)
        }

        /**
         * The order is: black list, then AnalyticsManager, then ad config. AnalyticsManager is
         * configured and started only when its remote string is non-empty. A malformed string
         * makes the JSONObject constructor throw out of init before refreshRemoteConfig runs.
         */
        @JvmStatic
        fun init() {
            loadBlackList()
            val context = AnalyticsManager.getInstance(App.instance)
            val remoteConfig = RemoteConfigPages.getPageLink(RemoteConfigKeys.getConfigKey11String())
            if (remoteConfig.isNotEmpty()) {
                context.config = JSONObject(remoteConfig)
                context.start(context.context)
            }
            refreshRemoteConfig()
        }

        /**
         * Logs only the given event name with an empty parameter bundle, so no revenue value is
         * attached. The click-window path calls it once for each window that matches.
         */
        @JvmStatic
        fun sendRevenue(context: Context, eventName: String) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val defaultParams = Bundle()
            firebaseAnalytics.logEvent(eventName, defaultParams)
        }

        /**
         * Shows the text resource with a fade while the loading state is true, and fades it out
         * when the state turns false.
         */
        @Composable
        @JvmStatic
        fun StandaloneAdLoadingView(
                adLoading: State<Boolean>,
                @StringRes textRes: Int = R.string.a1
        ) {
            // remember keeps the first State object across recompositions, so a different State
            // passed on a later recomposition is not observed.
            val loading = remember { adLoading }
            AnimatedVisibility(
                visible = loading.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Box {
                    Text(text = stringResource(id = textRes))
                }
            }
        }
    }

    /**
     * The three SwitchStateDerivation callbacks do nothing here. Because override members stay
     * open, a subclass can still override them.
     */
    override fun onAdLoaded() {

    }

    override fun onAdClicked() {

    }

    override fun onAdImpression() {

    }
}
