/*
 * Adds a view accessor to the timed ad wrapper by reading the view from the same provider.
 */
package com.ellaria.tune.ads.internal

import android.view.View
import com.ellaria.tune.ads.AdViewProvider
import com.ellaria.tune.ads.AdsPage
import com.ellaria.tune.ads.ViewAdsInterface

class ViewAds constructor(private val viewAds: AdViewProvider, v: AdsPage) :
    AbstractAds(v, viewAds),
    ViewAdsInterface {


    /**
     * Read fresh from the provider on every access, never cached.
     */
    override val view: View?
        get() {
            return viewAds.getAdView()
        }


}
