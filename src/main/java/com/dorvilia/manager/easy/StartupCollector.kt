/*
 * Routes each value emitted by a flow according to this collector's id. With id 0 the value is a
 * set of changed remote config keys, and the settings tied to those keys are reapplied. With id 1
 * the value is an attribution event whose fields go to analytics and to every Firebase logger's
 * default parameters. Any other id treats the value as an ad event to report and track. Each
 * branch casts the value to the type it expects, so an instance must only collect a flow of that
 * type. State lives in shared singletons, not in this class.
 */
package com.dorvilia.manager.easy

import app.analytics.AnalyticsTracker
import app.analytics.FirebaseEventLogger
import android.os.Bundle
import androidx.core.os.bundleOf
import attribution.AttributionEvent
import com.dorvilia.manager.easy.ads.AdRevenueReporter
import com.dorvilia.manager.easy.config.RemoteConfigKeys
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.notification.NotificationHelper
import com.dorvilia.manager.easy.notification.ThrottleHolder
import com.dorvilia.manager.easy.util.AppConfig
import com.dorvilia.manager.easy.util.StringConstants
import com.dorvilia.manager.easy.util.SystemInfoUtil
import com.snowball.tracker.attribution.AttributionSource
import com.ellaria.tune.ads.SwiftAdsEvent
import com.ellaria.tune.analytic.AnalyticsManager
import com.ellaria.tune.consent.ConsentConstants
import com.ellaria.tune.consent.ConsentHelper
import com.ellaria.tune.summon.internal.SummonControllerService
import app.constants.TriggerEvents
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import app.remoteconfig.RemoteConfig
import util.PackageUtils

/**
 * id picks the branch of emit that handles every value, and app serves as the context for the
 * analytics and ad reporting calls.
 */
class StartupCollector(
    val id: Int,
    val app: App
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val ctx = app
        when (id) {
            0 -> {
                // Config updates
                val changed = value as Set<String>
                // Each block below runs only when its key is in the changed set, so an update
                // touching unrelated keys leaves that subsystem alone.
                if (changed.contains(RemoteConfigKeys.getConfigKey12String())) {
                    AdRevenueReporter.refreshRemoteConfig()
                }

                if (changed.contains(RemoteConfigKeys.getConfigKey14String())) {
                    val analyticsMgr = AnalyticsManager.getInstance(ctx)
                    val conf = RemoteConfigPages.getPageLink(RemoteConfigKeys.getConfigKey14String())
                    // An empty page link keeps the analytics manager's current config and skips
                    // the restart. A non-empty one must be valid JSON, or JSONObject throws before
                    // start is called.
                    if (conf.isNotEmpty()) {
                        analyticsMgr.config = JSONObject(conf)
                        analyticsMgr.start(analyticsMgr.context)
                    }

                    AdRevenueReporter.loadBlackList()
                    // Read from the same page as the analytics config; an absent key gives a cache
                    // duration of 0.
                    ConsentHelper.cacheDurationMillis = 
                        RemoteConfigPages.getPage(RemoteConfigKeys.getConfigKey14String()).getLong(ConsentConstants.getConsentKeyThreeString(), 0L)
                }

                if (changed.contains(TriggerEvents.getConfigEvent())) {
                    val cfg = RemoteConfig.loadSettings()
                    SummonControllerService.instance?.applyConfig(cfg)
                }

                if (changed.contains(AppConfig.getConfigKey19String())) {
                    // Replaces the whole blocked event set with the loaded one instead of merging
                    // into it.
                    AnalyticsTracker.getInstance().blockedEvents = App.loadStringSet()
                }

                // The notification checks from here on run on every config update, whichever keys
                // changed.
                val prefs = ThrottleHolder.throttleAction
                val page = RemoteConfigPages.getPage(RemoteConfigKeys.getConfigKey11String())
                val notifEnabled = page.getBoolean(RemoteConfigKeys.getConfigKey16String(), true)
                
                // Stops the keep service only when the preference key is absent and the page flag
                // is false. The flag defaults to true, so a page without that entry never triggers
                // this stop.
                if (!(prefs.value as android.content.SharedPreferences).contains(StringConstants.getSecondConstantString()) && !notifEnabled) {
                    NotificationHelper.stopKeepService()
                }
                
                // Independent of the preference check above. A false flag here stops the service
                // even when the key exists, so both checks can stop it in one pass.
                if (!RemoteConfigPages.getPage(RemoteConfigKeys.getConfigKey11String()).getBoolean(RemoteConfigKeys.getConfigKey15String(), true)) {
                    NotificationHelper.stopKeepService()
                }
            }
            1 -> {
                // Attribution
                val attr = value as AttributionEvent
                attr.toString()

                // The config refresh is forced for every attribution event, attributed or not.
                RemoteConfigPages.forceUpdate()

                if (attr.attributed) {
                    val source = AttributionSource.Adjust
                    val adjAttr = attr.attribution
                    
                    val token = adjAttr.trackerToken
                    val name = adjAttr.trackerName
                    val network = adjAttr.network
                    val campaign = adjAttr.campaign
                    val adgroup = adjAttr.adgroup
                    val creative = adjAttr.creative
                    val label = adjAttr.clickLabel
                    val costType = adjAttr.costType
                    val costAmount = adjAttr.costAmount.toDouble()
                    val costCurrency = adjAttr.costCurrency
                    
                    val sdkTracker = AnalyticsTracker.getInstance()
                    val appCtx = ctx.applicationContext
                    
                    val tracker = AnalyticsTracker.getInstance()
                    val params = HashMap<String, Any>()
                    
                    // Null fields are stored as the string "null", except trackerToken, which
                    // becomes an empty string.
                    params["attributionSource"] = PackageUtils.orDefault(source.getName(), "null")
                    params["trackerToken"] = PackageUtils.orDefault(token, "")
                    params["trackerName"] = PackageUtils.orDefault(name, "null")
                    params["network"] = PackageUtils.orDefault(network, "null")
                    params["campaign"] = PackageUtils.orDefault(campaign, "null")
                    params["adgroup"] = PackageUtils.orDefault(adgroup, "null")
                    params["creative"] = PackageUtils.orDefault(creative, "null")
                    params["clickLabel"] = PackageUtils.orDefault(label, "null")
                    params["costType"] = PackageUtils.orDefault(costType, "null")
                    // Negative costs clamp to zero, e.g. -3.0 is sent as 0.0 while 2.5 stays 2.5.
                    params["costAmount"] = maxOf(costAmount, 0.0)
                    params["costCurrency"] = PackageUtils.orDefault(costCurrency, "null")
                    
                    tracker.track("se_report_attribution", params)

                    // Only trackerName, network and campaign become Firebase default event
                    // parameters.
                    val bundle = bundleOf()
                    bundle.putString("adjust_trackerName", adjAttr.trackerName)
                    bundle.putString("adjust_network", adjAttr.network)
                    bundle.putString("adjust_campaign", adjAttr.campaign)

                    val manager = AnalyticsTracker.getInstance()
                    
                    // Each entry is cast to FirebaseEventLogger, so any other listener type throws
                    // here. Each logger gets its own copy of the bundle rather than a shared
                    // instance.
                    for (logger in manager.listeners) {
                        val firebaseLogger = logger as FirebaseEventLogger
                        val bundleCopy = Bundle(bundle)
                        firebaseLogger.firebaseAnalytics.setDefaultEventParameters(bundleCopy)
                    }
                    
                    for (logger in manager.pendingEvents) {
                        val firebaseLogger = logger as FirebaseEventLogger
                        val bundleCopy = Bundle(bundle)
                        firebaseLogger.firebaseAnalytics.setDefaultEventParameters(bundleCopy)
                    }
                }
            }
            else -> {
                // Ads events
                val event = value as SwiftAdsEvent
                
                if (SystemInfoUtil.isSecondaryLocale() || SystemInfoUtil.isPrimaryLocale() || SystemInfoUtil.isAndroidTv()) {
                    val eventName = event.event
                    event.properties.toString()
                }
                
                // Every ad event goes to the revenue reporter and is then tracked under its own
                // name with a copy of its properties.
                AdRevenueReporter.reportAdEvent(ctx, event)
                AnalyticsTracker.getInstance().track(
                    event.event,
                    buildMap { putAll(event.properties) }
                )
            }
        }
    }
}
