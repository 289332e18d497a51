package com.ellaria.tune.ads

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.TextView
import app.analytics.AnalyticsTracker
import app.push.base.BasePushSender
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.ToolScreen
import com.dorvilia.manager.easy.ads.AdsLazyRegistry
import com.dorvilia.manager.easy.ads.AppLockViewModel
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.config.RemoteConfigKeys
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.main.EasyMainActivity
import com.ellaria.tune.ads.internal.AdPool
import com.ellaria.tune.analytic.AnalyticsDatabaseFactory
import com.ellaria.tune.analytic.AnalyticsKeys
import com.ellaria.tune.analytic.AnalyticsManager
import com.ellaria.tune.consent.ConsentConstants
import com.ellaria.tune.consent.ConsentHelper
import com.facebook.FacebookSdk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** Ads inside the app's screens, the consent flow and the ad events, with App started as on a phone. */
@RunWith(RobolectricTestRunner::class)
class AdsInAppTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    // Version 99 stays above any remote ad config, so App keeps this one.
    private fun adsFor(pageName: String, style: AdStyle, type: String) {
        AdsManager.config = SimilarViewModel(99, AdmobPlatform(), MaxPlatform(), listOf(AdsPage(pageName = pageName, style = style,
            timeOutMs = 5_000, ttl = 60_000, admobUnits = listOf(AdmobUnit("unit-1", type)), maxUnits = emptyList())))
    }

    @Before
    fun setUp() {
        // The ads page's switch (its hidden keys all read "") lets scenes show ads; no analytics config, so no block gate.
        RemoteConfigPages.getPage(RemoteConfigKeys.adsPage.value as String).values = JSONObject().put(AdsLazyRegistry.adSlot6.value as String, false)
        AnalyticsManager.getInstance(app).config = null
        AdsManager.adInstanceMap.clear()
    }

    @Test
    fun toolboxTabShowsTheLoadedNativeAd() {
        RemoteConfigPages.configApi.memoryCache = JSONObject("""{"audit":0}""")
        adsFor(SwiftAdsControl.getSceneGroup("main_${AppLockViewModel.adSlot25.value}"), AdStyle.VIEW, "native")
        val screen = ToolScreen(EasyMainActivity::class.java, Intent(app, EasyMainActivity::class.java).putExtra("tab_index", 1))
        // The native template (layout a3/a4) carries the ad's headline once the ad box is on screen.
        assertTrue(screen.idleUntil(10_000) { screen.views(screen.activity.window.decorView).any { it is TextView && it.text == "Test ad" } })
    }

    @Test
    fun consentFlowCachesTheGrantTimeAndAdsStillServe() {
        val screen = ToolScreen(Activity::class.java)
        var resumed = false
        ConsentHelper.requestConsent(screen.activity) { resumed = true }
        screen.idle(500)
        assertTrue(resumed && ConsentHelper.hasValidConsent())
        // The grant and its time share one hidden key: the time is what stays.
        assertEquals(System.currentTimeMillis().toDouble(), ConsentHelper.preferences.getLong(ConsentConstants.KeyF, 0).toDouble(), 60_000.0)
        adsFor("p", AdStyle.ACTIVITY, "interstitial")
        assertTrue(AdsManager.getAd(app, "p") is AdPool)
    }

    @Test
    fun adEventIsStoredAndTrackedAndFacebookStartsWithTheConfiguredId() {
        // A manager kept from an earlier test's App would write into that App's files.
        AnalyticsManager.instance = null
        AnalyticsManager.getInstance(app)
        val tracked = CopyOnWriteArrayList<String?>()
        AnalyticsTracker.getInstance().listeners.add(object : BasePushSender() {
            init { started.set(true) }
            override fun dispatch(dst: String?, payload: MutableMap<Any?, Any?>?) { tracked += dst }
        })
        // An unknown page publishes st_ad_load_fail on eventFlow.
        AdsManager.getAd(app, "nowhere")
        val db = AnalyticsDatabaseFactory.createDatabase(app)
        fun stored() = db.openHelper.readableDatabase.query("SELECT count(*) FROM analytics WHERE event_name = 'st_ad_load_fail'")
            .use { it.moveToFirst(); it.getInt(0) }
        assertTrue(ToolScreen(Activity::class.java).idleUntil(10_000) { stored() > 0 && "st_ad_load_fail" in tracked })
        db.close()
        // App's start handed the Facebook SDK the app id of the analytics config page.
        val config = JSONObject(RemoteConfigPages.getPageLink(RemoteConfigKeys.getConfigKey11String()))
        assertTrue(FacebookSdk.isInitialized())
        assertEquals(config.optString(AnalyticsKeys.configKey.value as String), FacebookSdk.getApplicationId())
    }

    @Test
    fun iabStringsGrantOnlyTheVendorsTheyList() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("IABTCF_VendorConsents", "01")
            .putString("IABTCF_AddtlConsent", "2~89~dv.1301").commit()
        // Vendor ids count from 1; an additional-consent vendor only disclosed (dv.) gets none.
        assertTrue(ConsentHelper.hasVendorConsent(2, app)!! && ConsentHelper.hasAdditionalConsent(89, app))
        assertFalse(ConsentHelper.hasVendorConsent(1, app)!! || ConsentHelper.hasAdditionalConsent(1301, app))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("IABTCF_AddtlConsent", "3~89").commit()
        assertFalse(ConsentHelper.hasAdditionalConsent(89, app))
    }
}
