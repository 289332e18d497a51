/*
 * Loads a MAX banner inside a coroutine and hands the loaded view to a new fragment for display.
 * requestBanner creates the view, attaches a MaxAdViewLoadListener that receives this object, the
 * view and the continuation, sets the refresh mode and then starts the load. createFragment passes
 * on whatever adView and adObject hold when it is called, so a null adView produces an empty
 * container.
 */
package com.ellaria.tune.ads.max

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.ellaria.tune.ads.AdContainer
import com.ellaria.tune.ads.admob.AdInfoBase
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("StaticFieldLeak")
class MaxBannerAds(_context: Context, adUnitId: String, adsType: String) :
    AdInfoBase(adUnitId, adsType, 1), AdContainer {

    val context = _context
    /**
     * createFragment reads this field.
     */
    var adView: MaxAdView? = null  // ✅ Keep reference for updates
    val bannerListener = MaxBannerListener(this)

    override fun getAd(): Any? {
        return adView
    }

    suspend fun requestBanner(context: Context, adUnitId: String, autoRefreshSet: Boolean): Result<MaxAdView> = suspendCancellableCoroutine { continuation ->
        val maxAdView = MaxAdView(adUnitId, context)
        // If the awaiting coroutine is cancelled, the view is destroyed by posting to the main
        // looper, because the cancellation handler can run on whichever thread cancels.
        continuation.invokeOnCancellation { Handler(Looper.getMainLooper()).post { maxAdView.destroy() } }
        maxAdView.setListener(MaxAdViewLoadListener(
            owner = this,
            adView = maxAdView,
            continuation = continuation
        ))

        // Without auto-refresh, the extra parameter lets MAX pause refreshing right after the
        // view is created.
        if (autoRefreshSet) {
            maxAdView.startAutoRefresh()
        } else {
            maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            maxAdView.stopAutoRefresh()
        }
        // The load is started only after the listener and the refresh mode are set, so no callback
        // arrives before the listener is in place.
        maxAdView.loadAd()
    }

    override fun createFragment(): Fragment {
        val adView = this.adView
        // Reads adObject from AdInfoBase and casts it to MaxAd; a null value stays null.
        val ad = this.adObject as MaxAd?
        val currentFragment = MaxBannerFragment()
        // Hand the banner only to a fragment that isn't added and holds no view yet
        if (!currentFragment.isAdded && currentFragment.adView == null) {
            currentFragment.adView = adView
            currentFragment.ad = ad
        }
        return currentFragment
    }
}
