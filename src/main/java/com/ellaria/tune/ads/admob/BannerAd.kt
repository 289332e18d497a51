/*
 * Wraps an AdMob banner view as an ad container. adView is assigned from outside, returned by
 * getAd, and passed to a new BannerAdFragment when a fragment is requested.
 */
package com.ellaria.tune.ads.admob

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdView
import com.ellaria.tune.ads.AdContainer
import com.ellaria.tune.ads.admob.AdListeners.AdEventListener

class BannerAd(private val context: Context, adUnitId: String?, adsType: String) : AdInfoBase(adUnitId, adsType, 0), AdContainer {

    var adView: AdView? = null

    /**
     * This banner's click and impression events are reported through this listener, tagged 2.
     */
    val adEventListener = AdEventListener(this, 2)

    override fun getAd(): Any? {
        return adView
    }

    override fun createFragment(): Fragment {
        val fragment = BannerAdFragment()
        // Only hand the banner over while the fragment is detached and has none yet
        if (!fragment.isAdded && fragment.adView == null) {
            // If adView is still null, the fragment receives null.
            fragment.adView = adView
        }
        return fragment
    }

}
