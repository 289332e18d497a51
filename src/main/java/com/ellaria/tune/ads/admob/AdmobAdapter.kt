/*
 * Wraps the Google Mobile Ads SDK behind the AdsAdapter interface and turns its callback-based
 * loading into suspend functions that return Result. Each public load method reads adUnitId and
 * type from the configs map and rejects bad entries as AdsError. It then suspends in a request
 * helper until an SDK callback resumes it. A loaded ad is wrapped in a NativeAdHolder, BannerAd or
 * FullScreenAdHolder, with its paid-event listener pointed at the holder's callback and its
 * response info recorded. SDK load errors come back as AdsError carrying the SDK message and code.
 */
package com.ellaria.tune.ads.admob

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.ellaria.tune.ads.AdsAdapter
import com.ellaria.tune.ads.AdsError
import com.ellaria.tune.ads.CollapsibleType
import com.ellaria.tune.ads.NativeCustomConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.suspendCoroutine
import com.ellaria.tune.ads.admob.AdListeners.AdEventListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.coroutines.resume
import ads.mediation.InitializationListener2

/**
 * Holds no fields, so one instance can serve several loads at once; every result, holder and
 * listener lives only inside a single call.
 */
class AdmobAdapter : AdsAdapter {

    override suspend fun init(
        context: Context,
        configs: Map<String, Any?>
    ): Result<Unit> {
        // resumed by the listener once the SDK reports initialization complete
        return suspendCoroutine {
            // suspendCoroutine is not cancellable, so a caller cancelling its coroutine still
            // waits here until InitializationListener2 resumes the continuation.
            MobileAds.initialize(context, InitializationListener2(it, 1))
        }
    }

    override suspend fun loadViewAds(
        context: Context,
        configs: Map<String, Any?>
    ): Result<NativeAdHolder> {
        // A value of the wrong runtime type fails the safe cast and is treated as missing, so a
        // numeric adUnitId fails with "Invalid config".
        val adUnitId = configs["adUnitId"] as? String
        val type = configs["type"] as? String
        // When absent, 0 is passed to the SDK as the AdChoices placement.
        val nativeAdChoicesLocation = configs["nativeAdChoicesLocation"] as? Int
        when {
            adUnitId == null -> return Result.failure(AdsError("Invalid config"))
            // Only the exact string "native" passes; for example type "banner" returns "Invalid ad
            // type" without touching the SDK.
            type == null || type != "native" -> return Result.failure(AdsError("Invalid ad type"))
        }

        val customConfig = configs["ext_native_custom_res"] as? NativeCustomConfig
        // Without a NativeCustomConfig the holder gets layout id 0.
        val holder = NativeAdHolder(context, customConfig?.getRegularLayout() ?: 0, adUnitId, type)
        // The holder's adEventListener is passed in so clicks and impressions reported by the
        // loader reach the holder.
        val result = requestNative(
            context,
            adUnitId,
            nativeAdChoicesLocation ?: 0,
            holder.adEventListener
        )
        // On success the holder owns the ad and receives its paid events; the responseInfo
        // snapshot is taken right after loading.
        result.getOrNull()?.let { ad ->
            holder.nativeAd = ad
            ad.setOnPaidEventListener(holder.callback)
            holder.recordResponseInfo(ad.responseInfo)
            return Result.success(holder)
        }
        // Result<NativeAd> cannot hold a null success, so reaching this line means a failure and
        // exceptionOrNull is non-null.
        return Result.failure(result.exceptionOrNull()!!)
    }

    override suspend fun loadFragmentAds(
        context: Context,
        configs: Map<String, Any?>
    ): Result<BannerAd> {
        val adUnitId = configs["adUnitId"] as? String
        val type = configs["type"] as? String
        // Left null when the key is absent; requestBanner treats null differently from NONE.
        val collapsibleType = configs["collapsibleType"] as? CollapsibleType
        when {
            adUnitId == null -> return Result.failure(AdsError("Invalid config"))
            type == null || type != "banner" -> return Result.failure(AdsError("Invalid ad type"))
        }

        // A live Activity from ext_banner_ad_context is preferred; a destroyed or finishing one
        // falls back to the given context.
        val banner = BannerAd(
            (configs["ext_banner_ad_context"] as? Activity)
                ?.takeIf { !it.isDestroyed && !it.isFinishing } ?: context, adUnitId, type
        )
        // The same Activity check runs again here rather than reusing the value from the banner
        // construction.
        val result = requestBanner(
            (configs["ext_banner_ad_context"] as? Activity)
                ?.takeIf { !it.isDestroyed && !it.isFinishing } ?: context,
            adUnitId,
            collapsibleType,
            banner.adEventListener
        )
        result.getOrNull()?.let { ad ->
            banner.adView = ad
            ad.setOnPaidEventListener(banner.callback)
            banner.recordResponseInfo(ad.responseInfo)
            return Result.success(banner)
        }
        return Result.failure(result.exceptionOrNull()!!)
    }

    override suspend fun loadActivityAds(
        context: Context,
        configs: Map<String, Any?>
    ): Result<FullScreenAdHolder> {
        val adUnitId = configs["adUnitId"] as? String
        val type = configs["type"] as? String
        when {
            adUnitId == null -> return Result.failure(AdsError("Invalid config"))
            // Only null is rejected here; an unknown type string reaches the else branch below.
            type == null -> return Result.failure(AdsError("Invalid ad type"))
        }

        // Each branch stores the ad in its matching holder field and attaches holder.loadCallback
        // as the full-screen content callback.
        when (type) {
            "reward" -> {
                val result = requestRewardAd(context, adUnitId)
                result.getOrNull()?.let { ad ->
                    val holder = FullScreenAdHolder(adUnitId, type)
                    holder.rewardedAd = ad
                    ad.setFullScreenContentCallback(holder.loadCallback)
                    ad.setOnPaidEventListener(holder.callback)
                    holder.recordResponseInfo(ad.responseInfo)
                    return Result.success(holder)
                }
                return Result.failure(result.exceptionOrNull()!!)
            }

            "interstitial" -> {
                val result = requestInterstitial(context, adUnitId)
                result.getOrNull()?.let { ad ->
                    val holder = FullScreenAdHolder(adUnitId, type)
                    holder.interstitialAd = ad
                    ad.setFullScreenContentCallback(holder.loadCallback)
                    ad.setOnPaidEventListener(holder.callback)
                    holder.recordResponseInfo(ad.responseInfo)
                    return Result.success(holder)
                }
                return Result.failure(result.exceptionOrNull()!!)
            }


            "appopen" -> {
                val result = requestAppOpenAd(context, adUnitId)
                result.getOrNull()?.let { ad ->
                    val holder = FullScreenAdHolder(adUnitId, type)
                    holder.appOpenAd = ad
                    ad.setFullScreenContentCallback(holder.loadCallback)
                    ad.setOnPaidEventListener(holder.callback)
                    holder.recordResponseInfo(ad.responseInfo)
                    return Result.success(holder)
                }
                return Result.failure(result.exceptionOrNull()!!)
            }

            "reward_interstitial" -> {
                val result = requestRewardInterstitialAd(context, adUnitId)
                result.getOrNull()?.let { ad ->
                    val holder = FullScreenAdHolder(adUnitId, type)
                    holder.rewardedInterstitialAd = ad
                    ad.setFullScreenContentCallback(holder.loadCallback)
                    ad.setOnPaidEventListener(holder.callback)
                    holder.recordResponseInfo(ad.responseInfo)
                    return Result.success(holder)
                }
                return Result.failure(result.exceptionOrNull()!!)
            }

            else -> return Result.failure(AdsError("Invalid ad type"))
        }
    }

    suspend fun requestRewardAd(context: Context, adUnitId: String): Result<RewardedAd> {
        val request = AdRequest.Builder().build()
        // Each SDK callback resumes exactly once, ending the suspension with either the ad or an
        // AdsError.
        return suspendCancellableCoroutine {
            RewardedAd.load(
                context,
                adUnitId,
                request,
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) = it.resume(Result.success(ad))
                    override fun onAdFailedToLoad(error: LoadAdError) = it.resume(Result.failure(AdsError(error.message, error.code)))
                }
            )
        }
    }


    suspend fun requestBanner(
        context: Context,
        adUnitId: String,
        collapsibleType: CollapsibleType?,
        listener2: AdEventListener
    ): Result<AdView> {
        // anchored adaptive banner sized to the full screen width in dp
        fun getAdSize(): AdSize {
            val displayMetrics = context.applicationContext.resources.displayMetrics
            val screenSize = Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
            val density = context.applicationContext.resources.displayMetrics.density
            val adWidthPixels = screenSize.width
            // Pixels are converted to dp and rounded by adding 0.5 before truncating; for example
            // 1080 px at density 2.75 gives 392.7 + 0.5 = 393.2, so 393 dp.
            val adWidth = (adWidthPixels / density + 0.5f).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }

        return suspendCancellableCoroutine {
            val adSize = getAdSize()
            val view = AdView(context)
            // Cancellation can arrive on any thread, so the view's destroy is posted to the main
            // looper.
            it.invokeOnCancellation { Handler(Looper.getMainLooper()).post { view.destroy() } }
            view.adUnitId = adUnitId
            view.setAdSize(adSize)
            val adRequest = AdRequest.Builder().apply {
                // A null collapsibleType also passes this test, but neither inner branch matches,
                // so an empty extras bundle is attached.
                if (collapsibleType != CollapsibleType.NONE) {
                    // The "collapsible" extra is keyed to the AdMob mediation adapter class, and
                    // its value selects which edge the banner collapses toward.
                    addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply {
                        if (collapsibleType == CollapsibleType.BOTTOM) {
                            putString(
                                "collapsible", "bottom"
                            )
                        } else if (collapsibleType == CollapsibleType.TOP) {
                            putString(
                                "collapsible", "top"
                            )
                        }
                    })
                }
            }.build()
            // AdViewListener is handed the continuation, the view and the caller's event listener,
            // so the suspension ends through that listener.
            view.adListener = AdViewListener(it, view, listener2)
            // Loading starts only after the listener is set, so no load callback can fire before a
            // listener is in place.
            view.loadAd(adRequest)
        }
    }

    suspend fun requestNative(
        context: Context,
        adUnitId: String,
        choicesPlacement: Int,
        listener2: AdEventListener
    ): Result<NativeAd> {
        return suspendCancellableCoroutine {
            // This listener only resumes on failure and forwards clicks and impressions; a
            // successful load is resumed by NativeAdLoadHandler, which holds the same
            // continuation.
            val adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = it.resume(Result.failure(AdsError(error.message, error.code)))
                override fun onAdClicked() = listener2.onAdClicked()
                override fun onAdImpression() = listener2.onAdImpression()
            }
            val adRequest = AdRequest.Builder().build()
            val adLoader = AdLoader.Builder(context, adUnitId)
                .forNativeAd(NativeAdLoadHandler(it))
                .withAdListener(adListener)
                .withNativeAdOptions(
                    NativeAdOptions.Builder().setAdChoicesPlacement(choicesPlacement).build()
                ).build()
            adLoader.loadAd(adRequest)
        }
    }

    suspend fun requestInterstitial(context: Context, adUnitId: String): Result<InterstitialAd> {
        val request = AdRequest.Builder().build()
        // Resumed once by whichever of onAdLoaded or onAdFailedToLoad the SDK calls.
        return suspendCancellableCoroutine {
            InterstitialAd.load(
                context,
                adUnitId,
                request,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) = it.resume(Result.success(ad))
                    override fun onAdFailedToLoad(error: LoadAdError) = it.resume(Result.failure(AdsError(error.message, error.code)))
                }
            )
        }
    }

    suspend fun requestAppOpenAd(context: Context, adUnitId: String): Result<AppOpenAd> {
        val request = AdRequest.Builder().build()
        return suspendCancellableCoroutine {
            // AppOpenLoadCallback receives the continuation, so it decides when this call resumes
            // and with what Result.
            AppOpenAd.load(
                context,
                adUnitId,
                request,
                AppOpenLoadCallback(it)
            )
        }
    }

    suspend fun requestRewardInterstitialAd(
        context: Context,
        adUnitId: String
    ): Result<RewardedInterstitialAd> {
        val request = AdRequest.Builder().build()
        return suspendCancellableCoroutine {
            // RewardedInterstitialCallback is given the continuation and resumes this call when
            // loading finishes.
            RewardedInterstitialAd.load(
                context,
                adUnitId,
                request,
                RewardedInterstitialCallback(it)
            )
        }
    }

}
