/*
 * Routes Mobile Ads listener callbacks to one of three receivers, chosen by the constructor used,
 * which fixes kind, listener and target for the object's life. Kind 0 forwards to a
 * BannerAdWrapper's banner callback. Kind 1 forwards to a MediationNativeListener, passing its
 * AbstractAdViewAdapter. Any other kind forwards to an AdEventForwarder, and a load failure
 * resumes a coroutine continuation. Every override branches on kind and casts listener and target
 * to the types that constructor stored, so the two fields must stay paired as set there. For kind
 * 0, later events go through the bannerCallback that onAdLoaded stores.
 */
package ads.mediation

import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.zzf
import com.google.android.gms.ads.formats.zzg
import com.google.android.gms.ads.formats.zzi
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.internal.ads.zzbgr
import com.ellaria.tune.ads.AdsError
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Ad listener whose behaviour depends on [kind]:
 * 0 reports to a [BannerAdWrapper], 1 to a [MediationNativeListener] of an [AbstractAdViewAdapter],
 * 2 to an [AdEventForwarder] and a pending load continuation.
 */
class AdListenerAdapter : AdListener, zzi, zzg, zzf {
    /**
     * 0, 1 or 2, as set by the constructor; every override switches on it, and any value other
     * than 0 or 1 takes the else branches.
     */
    val kind: Int
    /**
     * Receiver of forwarded events; its runtime type follows kind: BannerAdWrapper,
     * MediationNativeListener or AdEventForwarder.
     */
    val listener: Any
    /**
     * The second object for an event: the banner passed to onSuccess for kind 0, the adapter
     * passed to native callbacks for kind 1, or the continuation resumed on load failure for kind
     * 2.
     */
    val target: Any

    /**
     * Native form: listener receives every event with the adapter as its first argument, including
     * the mapped ad built in zza.
     */
    constructor(adapter: AbstractAdViewAdapter, listener: MediationNativeListener) : super() {
        kind = 1
        target = adapter
        this.listener = listener
    }

    private fun noOp() {}

    private fun emptyHandler() {}

    override fun onAdClicked() {
        when (kind) {
            0 -> (listener as BannerAdWrapper).bannerCallback.reportAdClicked()
            1 -> (listener as MediationNativeListener).onAdClicked(target as AbstractAdViewAdapter)
            else -> (listener as AdEventForwarder).onAdClicked()
        }
    }

    /**
     * Kind 2 has no forwarder hook for close and falls back to the AdListener implementation.
     */
    override fun onAdClosed() {
        when (kind) {
            0 -> (listener as BannerAdWrapper).bannerCallback.onAdClosed()
            1 -> (listener as MediationNativeListener).onAdClosed(target as AbstractAdViewAdapter)
            else -> super.onAdClosed()
        }
    }

    /**
     * Kind 2 wraps the message and code in an AdsError inside a failed Result, so the suspended
     * caller gets a value rather than a thrown exception; a CancellableContinuation may be resumed
     * only once.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            0 -> {
                adError.message
                (listener as BannerAdWrapper).callback.onFailure("No fill.")
            }
            1 -> (listener as MediationNativeListener).onAdFailedToLoad(target as AbstractAdViewAdapter, adError)
            else -> {
                val message = adError.message
                val code = adError.code
                (target as CancellableContinuation<Result<Any>>).resume(Result.failure(AdsError(message, code)))
            }
        }
    }

    /**
     * Kind 0 reports each impression as an open followed by an impression on the banner callback.
     */
    override fun onAdImpression() {
        when (kind) {
            0 -> {
                val wrapper = listener as BannerAdWrapper
                wrapper.bannerCallback.onAdOpened()
                wrapper.bannerCallback.reportAdImpression()
            }
            1 -> (listener as MediationNativeListener).onAdImpression(target as AbstractAdViewAdapter)
            else -> (listener as AdEventForwarder).onAdImpression()
        }
    }

    /**
     * Kind 0 hands the banner to the mediation load callback and keeps the returned callback for
     * later click, close and impression events; the cast throws if onSuccess returns another type.
     * Kind 1 does nothing here because its ad arrives through zza.
     */
    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                val wrapper = listener as BannerAdWrapper
                wrapper.bannerCallback =
                    wrapper.callback.onSuccess(target as BannerAdWrapper) as MediationBannerAdCallback
            }
            1 -> {}
            else -> super.onAdLoaded()
        }
    }

    /**
     * Kind 0 ignores open events, since its open is reported from onAdImpression instead.
     */
    override fun onAdOpened() {
        when (kind) {
            0 -> {}
            1 -> (listener as MediationNativeListener).onAdOpened(target as AbstractAdViewAdapter)
            else -> super.onAdOpened()
        }
    }

    /**
     * Copies the loaded native ad's assets into a new mapper and delivers it to the native
     * listener; only kind 1 objects hold the listener and adapter types this casts to.
     */
    override fun zza(ad: UnifiedNativeAd) {
        val mapper: UnifiedNativeAdMapper = com.google.ads.mediation.Lr4TN9oDlQg9xUGTB()
        mapper.setHeadline(ad.zzh())
        mapper.setImages(ad.zzk())
        mapper.setBody(ad.zzf())
        mapper.setIcon(ad.zzb())
        mapper.setCallToAction(ad.zzg())
        mapper.setAdvertiser(ad.zze())
        mapper.setStarRating(ad.zzc())
        mapper.setStore(ad.zzj())
        mapper.setPrice(ad.zzi())
        mapper.zzd(ad.zzd())
        // These two flags mark impressions and clicks as handled by the mapper rather than by the
        // SDK default.
        mapper.setOverrideImpressionRecording(true)
        mapper.setOverrideClickHandling(true)
        mapper.zze(ad.zza())
        (listener as MediationNativeListener).onAdLoaded(target as AbstractAdViewAdapter, mapper)
    }

    /**
     * Passes the ad and asset name on to the native listener along with the adapter; like zza,
     * this works only for kind 1.
     */
    override fun zzb(ad: zzbgr, assetName: String) {
        (listener as MediationNativeListener).zze(target as AbstractAdViewAdapter, ad, assetName)
    }

    override fun zzc(ad: zzbgr) {
        (listener as MediationNativeListener).zzd(target as AbstractAdViewAdapter, ad)
    }

    /**
     * Banner form: wrapper supplies both callbacks, and bannerAd is the object handed to
     * onSuccess.
     */
    constructor(wrapper: BannerAdWrapper, bannerAd: BannerAdWrapper) : super() {
        kind = 0
        listener = wrapper
        target = bannerAd
    }

    /**
     * Coroutine form: events go to forwarder, and a load failure resumes continuation with a
     * failure Result.
     */
    constructor(continuation: CancellableContinuation<Result<Any>>, forwarder: AdEventForwarder) : super() {
        kind = 2
        target = continuation
        listener = forwarder
    }
}
