package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdComponent
import com.ellaria.tune.ads.AdConfig2
import com.ellaria.tune.ads.AdTimingState
import com.ellaria.tune.ads.AdUnit
import com.ellaria.tune.ads.AdsKeys
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.firstKey
import com.ellaria.tune.ads.fourthKey
import com.ellaria.tune.ads.secondKey
import com.ellaria.tune.ads.sixthKey
import com.ellaria.tune.ads.thirdKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred

internal class SwiftAdsLoaderLoadInternal4(
    private val result: Result<AdTimingState>,
    private val timeout: Ref.BooleanRef,
    private val loadAction: Deferred<Result<AdComponent>>,
    private val transform: (AdComponent) -> AdTimingState,
    private val owner: AdPool,
    private val loadEnd: Ref.LongRef,
    private val loadStart: Long,
    private val adUnit: AdUnit,
) {
    @Suppress("NOTHING_TO_INLINE")
    suspend operator fun invoke() {
        // Only one of the success or failure reports below runs, and which one depends on the
        // final result.
        var finalResult = result
        // After a timeout, wait for the late load and cache its ad when it succeeds.
        if (finalResult.isFailure && timeout.element) {
            // mapCatching turns a throwing transform into a failure, so it is reported below
            // instead of escaping.
            finalResult = loadAction.await().mapCatching(transform).onSuccess { ad -> owner.enqueueCache(ad) }
        }
        finalResult.onSuccess { ad ->
            AdsManager.trackEvent(AdsKeys.loadEvent.value, ad) {
                putSuccessMetrics(ad, loadEnd, loadStart, this)
            }
        }
        finalResult.onFailure { throwable ->
            AdsManager.trackEvent(AdsKeys.loadEvent.value, null) {
                this[firstKey] = false
                this[AdConfig2.appOpenKey] = adUnit.platform
                this[secondKey] = owner.config.pageName
                this[sixthKey] = AdsManager.config.requestKey
                // Duration reads loadEnd when the event is built. For example, start 1000 and end
                // 1750 give 750.
                this[fourthKey.value] = loadEnd.element - loadStart
                // A null message is reported as "unknown".
                this[thirdKey] = throwable.message ?: "unknown"
            }
        }
    }

    private fun putSuccessMetrics(
        ad: AdTimingState,
        loadEnd: Ref.LongRef,
        loadStart: Long,
        destination: MutableMap<String, Any?>,
    ) {
        destination[firstKey] = true
        destination[sixthKey] = AdsManager.config.requestKey
        // Ad metrics can overwrite the two keys above, but the duration written after them always
        // wins.
        destination.putAll(ad.metrics())
        destination[fourthKey.value] = loadEnd.element - loadStart
    }
}
