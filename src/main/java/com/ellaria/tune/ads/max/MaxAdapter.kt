/*
 * Connects an app-level ad abstraction to the AppLovin MAX SDK. init reads "appId" from the config
 * map and resumes once the SDK reports initialization. The three load methods read "adUnitId" and
 * "type" from a config map, reject unmatched types, build a wrapper for the format, await its load
 * and return that wrapper inside a Result. Full-screen formats go through the request helpers,
 * which hand the coroutine continuation to a listener object and start loading. A presenter's ad
 * field is set and its revenue listener attached only after that load succeeds.
 */
package com.ellaria.tune.ads.max

import android.content.Context
import android.text.TextUtils
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.ellaria.tune.ads.AdComponent
import com.ellaria.tune.ads.AdsAdapter
import com.ellaria.tune.ads.AdsError
import com.ellaria.tune.ads.NativeCustomConfig
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MaxAdapter : AdsAdapter {

    /**
     * 初始化
     */
    override suspend fun init(context: Context, config: Map<String, Any?>): Result<Unit> {
        // suspendCoroutine is not cancellable, so the caller waits until one of the two branches
        // below resumes it.
        return suspendCoroutine { continuation ->
            val appId = config.getOrDefault("appId", "") as String
            // TextUtils.isEmpty is true for both null and "", so a missing key fails here before
            // the SDK is touched.
            if (TextUtils.isEmpty(appId)) {
                continuation.resume(Result.failure(AdsError("appId is empty")))
            } else {
                val initConfig = AppLovinSdkInitializationConfiguration
                    .builder(appId, context)
                    .setMediationProvider("max")
                    .build()
                // The callback ignores the configuration the SDK passes back and always resumes
                // with success.
                AppLovinSdk.getInstance(context).initialize(initConfig) { continuation.resume(Result.success(Unit)) }
            }
        }
    }

    /**
     * 自定义广告
     */
    override suspend fun loadViewAds(
        context: Context,
        adsConfig: Map<String, Any?>,
    ): Result<MaxNativeAds> {

        val adUnitId = adsConfig["adUnitId"] as? String
        val adType = adsConfig["type"] as? String

        // The equality check alone already rejects a null type; for example, type "banner" fails
        // here before any native ad object is created.
        if (adUnitId == null || adType == null || adType != "native") {
            return Result.failure(AdsError("Invalid config"))
        }

        // A missing or non-Boolean entry counts as false.
        val enableCustomNative = adsConfig["enableCustomNative"] as? Boolean ?: false
        val config = adsConfig["ext_native_custom_res"] as? NativeCustomConfig

        val maxNativeAds = MaxNativeAds(context, adUnitId, adType)
        val result = maxNativeAds.loadNative(
            context,
            adUnitId,
            enableCustomNative,
            config?.getCompactLayout() ?: 0,
        )
        return if (result.isSuccess) {
            Result.success(maxNativeAds)
        } else {
            // The wrapper is dropped and only the load error is passed on.
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    /**
     * 横幅
     */
    override suspend fun loadFragmentAds(
        context: Context,
        adsConfig: Map<String, Any?>,
    ): Result<MaxBannerAds> {

        val adUnitId = adsConfig["adUnitId"] as? String
        val adType = adsConfig["type"] as? String

        if (adUnitId == null || adType == null || adType != "banner") {
            return Result.failure(AdsError("Invalid config"))
        }
        // A missing or non-Boolean entry turns auto refresh off.
        val enableAutoRefresh = adsConfig["enableAutoRefresh"] as? Boolean ?: false

        val maxBannerAds = MaxBannerAds(context, adUnitId, adType)
        val result = maxBannerAds.requestBanner(context, adUnitId, enableAutoRefresh)

        return if (result.isSuccess) {
            Result.success(maxBannerAds)
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    /**
     * 整页广告
     */
    override suspend fun loadActivityAds(
        context: Context,
        adsConfig: Map<String, Any?>,
    ): Result<AdComponent> {

        val adUnitId = adsConfig["adUnitId"] as? String
        val adType = adsConfig["type"] as? String

        // Here the type is checked by the when below instead of in this condition.
        if (adUnitId == null || adType == null) {
            return Result.failure(AdsError("Invalid config"))
        }

        when (adType) {
            "reward" -> {
                val presenter = SimilarGroup(adUnitId, adType)
                // The presenter's callback2 is registered before loading, so it sees the load
                // events.
                val result = requestReward(context, adUnitId, presenter.callback2)
                if (result.isSuccess) {
                    presenter.rewardedAd = result.getOrThrow()
                    presenter.rewardedAd!!.setRevenueListener(presenter.callback)
                    return Result.success(presenter)
                } else {
                    // map never runs on a failure, so this keeps the original exception and only
                    // changes the Result's type.
                    return result.map { presenter }
                }
            }

            "interstitial" -> {
                // Interstitial and app-open ads share this presenter class and each fills its own
                // ad field.
                val presenter = MaxAppOpenAdPresenter(adUnitId, adType)
                val result = requestInterstitial(context, adUnitId, presenter.adListener)
                if (result.isSuccess) {
                    presenter.interstitialAd = result.getOrThrow()
                    presenter.interstitialAd!!.setRevenueListener(presenter.callback)
                    return Result.success(presenter)
                } else {
                    return result.map { presenter }
                }
            }

            "appopen" -> {
                val presenter = MaxAppOpenAdPresenter(adUnitId, adType)
                val result = requestAppOpenAd(context, adUnitId, presenter.adListener)
                if (result.isSuccess) {
                    presenter.appOpenAd = result.getOrThrow()
                    presenter.appOpenAd!!.setRevenueListener(presenter.callback)
                    return Result.success(presenter)
                } else {
                    return result.map { presenter }
                }
            }

            else -> {}
        }

        // Reached by any type not matched above; for example, "native" or "banner" ends here.
        return Result.failure(AdsError("Invalid config"))
    }

    /**
     * full screen
     */
    suspend fun requestReward(
        context: Context,
        adUnitId: String,
        listener: MaxRewardedAdListenerAdapter,
    ): Result<MaxRewardedAd> {
        return suspendCancellableCoroutine { continuation ->
            MaxRewardedAd.getInstance(adUnitId, context).also {
                // The listener gets the continuation, the ad itself and the caller's listener, so
                // it can resume the load with that ad.
                it.setListener(RewardedAdListenerAdapter(continuation, it, listener))
            }.loadAd()
        }
    }

    /**
     * full screen
     */
    suspend fun requestInterstitial(
        context: Context,
        adUnitId: String,
        listener: MaxInterstitialListener,
    ): Result<MaxInterstitialAd> {

        return suspendCancellableCoroutine { continuation ->
            MaxInterstitialAd(adUnitId, context).also {
                // The continuation is cast to Result<Any> so that the same AdSessionImpl type
                // serves both interstitial and app-open ads.
                it.setListener(AdSessionImpl(continuation as CancellableContinuation<Result<Any>>, it, listener))
            }.loadAd()
        }
    }

    /**
     * full screen
     */
    suspend fun requestAppOpenAd(
        context: Context,
        adUnitId: String,
        listener: MaxInterstitialListener,
    ): Result<MaxAppOpenAd> {

        return suspendCancellableCoroutine { continuation ->
            MaxAppOpenAd(adUnitId, context).also {
                // This uses a different AdSessionImpl constructor, with the caller's listener
                // first.
                it.setListener(AdSessionImpl(listener, continuation as CancellableContinuation<Result<Any>>, it))
            }.loadAd()
        }
    }
}
