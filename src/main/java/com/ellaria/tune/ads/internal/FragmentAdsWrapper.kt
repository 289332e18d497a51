package com.ellaria.tune.ads.internal

import androidx.fragment.app.Fragment
import com.ellaria.tune.ads.AdContainer
import com.ellaria.tune.ads.AdsPage

internal class FragmentAdsWrapper(val fragmentAds: AdContainer, bannerSize: AdsPage) : AbstractAds(bannerSize, fragmentAds), AdContainer {
    /**
     * Reads through to the wrapped container on every access.
     */
    override val fragment: Fragment
        get() = fragmentAds.fragment
}
