/*
 * Shows a full-screen loading screen whose progress bar is driven by a ValueAnimator, then either
 * shows a loaded ad or routes straight to the requested function. onCreate reads the function type
 * from the intent and starts one coroutine. That coroutine runs the slow 90% animation while it
 * waits for consent, the config call and an ad load capped at 20 seconds. It then waits until
 * resumedState turns true before it plays the short 100% animation and hands off. Every route to
 * the next screen finishes this activity.
 */
package com.dorvilia.manager.easy.route

import app.analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableFloatStateOf
import androidx.core.content.IntentCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.AdRevenueReporter
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.splash.FirstScreenContent
import com.dorvilia.manager.easy.main.me.FunctionUsageStore
import com.dorvilia.manager.easy.summon.notify.SummonNotifyManager
import com.dorvilia.manager.easy.util.FunctionEnum
import com.dorvilia.manager.easy.util.FunctionLauncher
import com.ellaria.tune.ads.ActivityAdsListener
import com.ellaria.tune.ads.internal.AbstractAds
import com.ellaria.tune.ads.internal.ActivityAdsWrapper
import com.ellaria.tune.consent.ConsentHelper
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import navigation.ActivityNavigator

/**
 * 应用汇总入口路由 Activity
 * 展示 Loading 进度条并加载广告，等待 onResume 后结束进度动画，再展示广告或执行路由功能
 */
class EasyRouteActivity : ComponentActivity() {

    /**
     * Helpers take the activity explicitly so they can read its private functionType and
     * resumedState.
     */
    companion object {
        private const val KEY_FUNCTION_TYPE = "key_function_type"

        /**
         * TOOL_BOX opens the main screen at a tab, and every other type goes through
         * FunctionLauncher. Both branches finish this route activity.
         */
        fun launchFunction(
            activity: EasyRouteActivity,
        ) {
            val functionType = activity.functionType
            if (functionType == FunctionEnum.TOOL_BOX) {
                // The tab index comes from this route's intent, and defaults to 0 when missing.
                val tabIndex = activity.intent?.getIntExtra("tab_index", 0) ?: 0
                ActivityNavigator.openMain(activity, tabIndex, true)
                activity.finish()
            } else {
                FunctionLauncher.launchFunction(activity, functionType, true, false)
                activity.finish()
            }
        }

        /**
         * The cast assumes every listener returned by loadActivityAds is an AbstractAds, so the
         * scene can be tagged on it.
         */
        private suspend fun loadAds(activity: EasyRouteActivity, scene: String): ActivityAdsListener? {
            return SwiftAdsControl.loadActivityAds(activity, scene)?.apply {
                (this as AbstractAds).setSceneInfo(scene, "scene")
            }
        }

        /**
         * first returns at once if the activity is already resumed, and otherwise suspends until
         * onResume sets the flag. Exceptions are printed and swallowed, so the caller then carries
         * on.
         */
        private suspend fun waitResume(activity: EasyRouteActivity) {
            try {
                activity.resumedState.first { it }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only one animator exists at a time. It is cancelled before being replaced and again in
     * onDestroy.
     */
    private var animator: ValueAnimator? = null
    /**
     * Read by the Compose content set in onCreate, so each write redraws the progress bar. Values
     * run from 0 to 100.
     */
    @JvmField val progressState = mutableFloatStateOf(0f)

    /**
     * 是否 onResume
     */
    private val resumedState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * 功能类型
     */
    private var functionType: FunctionEnum = FunctionEnum.TOOL_BOX

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window?.apply {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = this@EasyRouteActivity.getColor(R.color.wa)
            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars =
                true
        }
        FunctionUsageStore.initInstallTime()

        // The notification handling runs only when a manager instance exists.
        SummonNotifyManager.instance?.let { lamian ->
            SummonNotifyManager.handleIntent(intent)

            // 处理通知栏后，尝试移除该通知对应的数据
            val notifyId = intent.getIntExtra("notifyId", -1)
            // -1 is the default that getIntExtra returns when the extra is absent, so no removal
            // is tried.
            if (notifyId != -1) {
                val loopInfoList = lamian.immediateSender.loopInfoList
                // Only the first entry whose seenDataKeys holds this id is removed.
                loopInfoList.firstOrNull { it.seenDataKeys.contains<Any?>(notifyId) }?.let { loopInfoList.remove(it) }
            }
        }

        setContent {
            FirstScreenContent(progressState.floatValue, R.string.a1, false)
        }

        // Falls back to TOOL_BOX when the intent is null or lacks a FunctionEnum extra.
        functionType = if (intent != null) {
            IntentCompat.getSerializableExtra(
                intent,
                KEY_FUNCTION_TYPE,
                FunctionEnum::class.java
            ) ?: FunctionEnum.TOOL_BOX
        } else {
            FunctionEnum.TOOL_BOX
        }

        // 请求开屏广告
        lifecycleScope.launch {
            //开启 loading 加载动画
            val loadingJob = launch {
                // Not awaited. It creeps toward 90 over 10 s while the consent, config and ad
                // steps below run.
                animateProgress(90, true)
            }

            // 等待用户授权
            suspendCoroutine<Boolean> { c ->
                if (ConsentHelper.hasValidConsent()) {
                    c.resume(true)
                } else {
                    ConsentHelper.requestConsent(this@EasyRouteActivity) { c.resume(true) }
                }
            }

            RemoteConfigPages.ensureInitWithDelay(10_000L)

            AdRevenueReporter.init()

            val activityScene = functionType.getFunctionLabel(
                isRecall = true,
            )
            val savedScene = functionType.getFunctionLabel(
                isReload = true,
            )

            //拉取广告，失败时换场景重试
            val deferredAd = async {
                // If the recall scene yields no ad, the same load is tried once with the reload
                // scene.
                loadAds(this@EasyRouteActivity, activityScene) ?: loadAds(this@EasyRouteActivity, savedScene)
            }
            val ads = try {
                // After 20 s the ad counts as missing, and showAvailableAds then launches the
                // function directly.
                withTimeout(20_000L) {
                    deferredAd.await()
                }
            } catch (e: TimeoutCancellationException) {
                null
            }

            // Keeps the final animation and the handoff from running while the activity is in the
            // background.
            waitResume(this@EasyRouteActivity)
            val mAnimatorJob = async {
                // Starts from the current progress and lasts 300 ms. For example, 45 at 4.5 s
                // animates 45→100. Starting it cancels the 90% animator, which also fires that
                // animator's onAnimationEnd and completes loadingJob.
                animateProgress(100, false)
            }
            //等待动画结束
            mAnimatorJob.join()

            //展示广告
            lifecycleScope.launch {
                showAvailableAds(ads)
            }
        }

        // Tracked only when the extra is present and holds a non-null string.
        if (intent.hasExtra("keep_notify_bar_click_type")) {
            intent.getStringExtra("keep_notify_bar_click_type")?.let { clickType ->
                val eventName = StringConstants.keepNotifyBarClickEvent
                val properties = mapOf(StringConstants2.clickTypeKey to clickType)
                AnalyticsTracker.getInstance().track(eventName, properties)
            }
        }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true, 0))
        // Fires on every onCreate, including recreation.
        AnalyticsTracker.getInstance().track(StringConstants.routePageShowEvent, null)
    }

    /**
     * With an ad, a close listener is attached and the ad is driven with this activity. Without
     * one, the function is launched at once.
     */
    private fun showAvailableAds(mAds: ActivityAdsListener?) {
        mAds?.run {
            (this as AbstractAds).adsListener = RouteAdCloseListener(this@EasyRouteActivity)
            (this as ActivityAdsWrapper).onActivityEvent(this@EasyRouteActivity)
        } ?: also {
            launchFunction(this@EasyRouteActivity)
        }
    }

    /**
     * Suspends until the animator ends and always returns true. Durations are 10 s (default) or
     * 300 ms.
     */
    private suspend fun animateProgress(end: Int, isDefaultDuration: Boolean): Boolean = suspendCoroutine { cont ->
        animator?.cancel()

        // 创建新的动画
        animator =
            ValueAnimator.ofFloat(progressState.floatValue, end.toFloat()).apply {
                duration =
                    if (isDefaultDuration) {
                        10_000L
                    } else {
                        300L
                    }
                addUpdateListener { animation ->
                    progressState.floatValue = animation.animatedValue as Float
                }

                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Android also calls onAnimationEnd after cancel(), so a superseded or
                            // destroyed animation still resumes its caller.
                            cont.resume(true)
                        }
                    },
                )
            }
        animator?.start()
    }

    override fun onResume() {
        super.onResume()
        // Feeds waitResume, which may be suspended on this flow.
        resumedState.value = true
    }

    override fun onPause() {
        super.onPause()
        resumedState.value = false
    }

    override fun onDestroy() {
        // Cancelling stops progress writes after destroy and resumes any pending animateProgress
        // through onAnimationEnd.
        animator?.cancel()
        animator = null
        super.onDestroy()
    }
}
