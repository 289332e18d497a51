/*
 * Wraps an ad container as page ads, creating its fragment only on first access and reusing it
 * afterwards.
 */
package com.ellaria.tune.ads.internal

import androidx.fragment.app.Fragment
import com.ellaria.tune.ads.AdContainer
import com.ellaria.tune.ads.AdsPage

class FragmentAdsWrapper(val fragmentAds: AdContainer, bannerSize: AdsPage) : AbstractAds(bannerSize, fragmentAds) {
    val fragment: Fragment by lazy { fragmentAds.createFragment() }
}
