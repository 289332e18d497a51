/*
 * Turns AdMob's native-ad loaded callback into a coroutine result by resuming the stored
 * continuation with a successful Result holding the ad.
 */
package com.ellaria.tune.ads.admob

import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

// Native Ad callback handler
class NativeAdLoadHandler(
    @JvmField val continuation: CancellableContinuation<Result<NativeAd>>
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        continuation.resume(Result.success(nativeAd))
    }
}
