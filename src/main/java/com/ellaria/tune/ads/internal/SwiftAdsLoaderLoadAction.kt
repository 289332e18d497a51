/*
 * Picks the adapter load call from the pool's configured ad style, passing the pool's context and
 * the given config, and returns the adapter's Result unchanged.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdComponent
import com.ellaria.tune.ads.AdsAdapter
import com.ellaria.tune.ads.AdStyle

internal class SwiftAdsLoaderLoadAction(
    private val owner: AdPool,
    private val adapter: AdsAdapter,
    private val adConfig: Map<String, Any?>,
) {
    @Suppress("NOTHING_TO_INLINE")
    suspend operator fun invoke(): Result<AdComponent> = when (owner.config.style) {
        AdStyle.ACTIVITY -> adapter.loadActivityAds(owner.context, adConfig)
        AdStyle.VIEW -> adapter.loadViewAds(owner.context, adConfig)
        AdStyle.FRAGMENT -> adapter.loadFragmentAds(owner.context, adConfig)
    }
}
