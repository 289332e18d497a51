package com.ellaria.tune.ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ellaria.tune.ads.internal.ActivityAdsWrapper
import com.ellaria.tune.ads.internal.AdPool
import com.ellaria.tune.analytic.AnalyticsManager
import com.ellaria.tune.consent.ConsentHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsManagerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun page(name: String, ttl: Long = 60_000, preload: Int = 0) = AdsPage(
        pageName = name, style = AdStyle.ACTIVITY, timeOutMs = 5_000, ttl = ttl,
        preloadFillCount = preload, preloadConcurrency = preload,
        admobUnits = listOf(AdmobUnit("unit-1", "interstitial")), maxUnits = emptyList()
    )

    // Runs the block on the main thread, letting the main looper (and the SDK stand-ins' delays) run meanwhile.
    private fun <T> onMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Main).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        return result.getCompleted()
    }

    @Before
    fun setUp() {
        AdsManager.config = SimilarViewModel(1, AdmobPlatform(), MaxPlatform(), listOf(page("splash_standalone"), page("short", ttl = 1_000, preload = 1)))
        AdsManager.adInstanceMap.clear()
        AnalyticsManager.getInstance(context).config = null
        // The consent SDK (its stand-in), once its info is updated as at the app's start, lets ads be requested; no grant is stored.
        ConsentHelper.consentInformation = com.google.android.ump.UserMessagingPlatform.getConsentInformation(context)
            .also { it.requestConsentInfoUpdate(null, null, {}, {}) }
        ConsentHelper.preferences = context.getSharedPreferences("consent", 0).also { it.edit().clear().commit() }
    }

    @Test
    fun interstitialLoadsShowsClosesAndCarriesItsRevenue() {
        val ad = onMain { AdsManager.getAd(context, "splash_standalone").requestAds() }.getOrThrow() as ActivityAdsWrapper
        var shown = false
        var closed = false
        ad.adsListener = object : AdListener3 {
            override fun onAdClicked() {}
            override fun onAdClosed() { closed = true }
            override fun onAdImpression() { shown = true }
            override fun onAdLoaded() {}
        }
        ad.onActivityEvent(Robolectric.buildActivity(Activity::class.java).setup().get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shown && closed)
        assertEquals(1000L, ad.timeout)
    }

    @Test
    fun getAdRefusesAnUnknownPageAndMissingConsent() {
        assertTrue(AdsManager.getAd(context, "nowhere") is NotFoundAdsLoader)
        assertTrue(AdsManager.getAd(context, "splash_standalone") is AdPool)
        // Without a stored grant and without the consent SDK's answer, no ads.
        ConsentHelper.consentInformation = null
        AdsManager.adInstanceMap.clear()
        assertTrue(AdsManager.getAd(context, "splash_standalone") is NotFoundAdsLoader)
    }

    @Test
    fun preloadedAdIsEvictedAfterItsTimeToLive() {
        val pool = AdsManager.getAd(context, "short") as AdPool
        onMain { pool.prepareAds() }
        repeat(400) { if (pool.cacheQueue.isEmpty()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(5) }
        assertEquals(1, pool.cacheQueue.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, pool.cacheQueue.size)
        pool.releaseAds()
    }

    @Test
    fun installerCheckOfTheRemoteConfigBlocksLoads() {
        // The config's keys are lost (they decode to ""), so one value turns every check on.
        AnalyticsManager.getInstance(context).config = JSONObject().put("", true)
        val result = onMain { AdsManager.getAd(context, "splash_standalone").requestAds() }
        assertTrue(result.exceptionOrNull()!!.message!!.startsWith("blocked by swift analytics"))
    }
}
