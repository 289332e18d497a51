/*
 * Bridges AdMob banner callbacks into a suspended coroutine that waits for a Result of AdView. The
 * load outcome resumes the continuation at most once. Clicks and impressions go straight to the
 * shared event listener.
 */
package com.ellaria.tune.ads.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.ellaria.tune.ads.AdsError
import com.ellaria.tune.ads.admob.AdListeners.AdEventListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AdViewListener(private val continuation: CancellableContinuation<Result<AdView>>, private val adView: AdView, private val listener: AdEventListener) : AdListener() {

    override fun onAdClicked() {
        listener.onAdClicked()
    }

    // The failure is handed over as a Result value, the continuation itself resumes normally;
    // the AdView that failed is destroyed.
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // isActive is false once the continuation is resumed or cancelled, so a late or repeated
        // callback is dropped instead of resuming twice.
        if (continuation.isActive) {
            adView.destroy()
            continuation.resume(Result.failure(AdsError(adError.message, adError.code)))
        }
    }

    override fun onAdImpression() {
        listener.onAdImpression()
    }

    override fun onAdLoaded() {
        if (continuation.isActive) {
            // On success the view is not destroyed; the resumed caller now holds it.
            continuation.resume(Result.success(adView))
        }
    }
}
