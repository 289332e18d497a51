/*
 * Reports one ad load as a load event through AdsManager. When the load failed because of a
 * timeout, it first awaits the still-running deferred load, transforms the late ad and queues it
 * into the pool's cache. Success events carry the ad's extra info and the elapsed time. Failure
 * events carry the platform, page name, elapsed time and error message.
 */
package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.AdComponent
import com.ellaria.tune.ads.AdConfig2
import com.ellaria.tune.ads.Ad
import com.ellaria.tune.ads.AdSettings2
import com.ellaria.tune.ads.AdUnit
import com.ellaria.tune.ads.AdsKeys
import com.ellaria.tune.ads.AdsManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred

internal class SwiftAdsLoaderLoadInternal4(
    private val result: Result<Ad>,
    private val timeout: Ref.BooleanRef,
    private val loadAction: Deferred<Result<AdComponent>>,
    private val transform: (AdComponent) -> Ad,
    private val owner: AdPool,
    private val loadEnd: Ref.LongRef,
    private val loadStart: Long,
    private val adUnit: AdUnit,
) {
    @Suppress("NOTHING_TO_INLINE")
    suspend operator fun invoke() {
        var finalResult = result
        // After a timeout, wait for the late load and cache its ad when it succeeds.
        if (finalResult.isFailure && timeout.element) {
            // mapCatching turns an exception from transform into a failure, so the failure branch
            // below still reports it.
            finalResult = loadAction.await().mapCatching(transform).onSuccess { ad -> owner.enqueueCache(ad) }
        }
        finalResult.onSuccess { ad ->
            AdsManager.flowEvent(AdsKeys.loadEvent.value, ad) {
                putSuccessMetrics(ad, loadEnd, loadStart, it)
            }
        }
        finalResult.onFailure { throwable ->
            AdsManager.flowEvent(AdsKeys.loadEvent.value, null) {
                it[AdConfig2.getFirstKey()] = false
                it[AdSettings2.getAppOpenKey()] = adUnit.platform
                it[AdConfig2.getSecondKey()] = owner.config.pageName
                it[AdConfig2.getSixthKey()] = AdsManager.config.version
                it[AdConfig2.getFourthKey()] = loadEnd.element - loadStart
                it[AdConfig2.getThirdKey()] = throwable.message ?: "unknown"
            }
        }
    }

    private fun putSuccessMetrics(
        ad: Ad,
        loadEnd: Ref.LongRef,
        loadStart: Long,
        destination: MutableMap<String, Any>,
    ) {
        destination[AdConfig2.getFirstKey()] = true
        destination[AdConfig2.getSixthKey()] = AdsManager.config.version
        // Extra info is copied after the flag and version, so a matching key in it overwrites
        // them, while the duration is written last and always wins.
        destination.putAll(ad.getExtraInfo() as Map<String, Any>)
        destination[AdConfig2.getFourthKey()] = loadEnd.element - loadStart
    }
}
