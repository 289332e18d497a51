/*
 * Runs the splash screen: it shows a Compose progress bar and, at the same time, walks a fixed
 * startup sequence in lifecycleScope. The sequence is consent, remote config, ad loading with a
 * fallback slot and a timeout, waiting until the activity is resumed, and then either showing the
 * loaded ad or navigating on. The mutable progress state is shared by the animator and the UI. The
 * isResumed flow, fed by onResume and onPause, gates every navigation so that screens are never
 * started while the activity is in the background.
 */
package com.dorvilia.manager.easy.splash

import app.analytics.AnalyticsTracker
import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableFloatStateOf
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.AdRevenueReporter
import com.dorvilia.manager.easy.ads.AppLockViewModel as AdSlots
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.main.me.FunctionUsageStore
import com.dorvilia.manager.easy.newuser.EasyNewUserActivity
import com.dorvilia.manager.easy.newuser.NewUserViewModel
import com.dorvilia.manager.easy.route.BackPressCallback
import com.dorvilia.manager.easy.route.ContinuationAnimatorListener
import com.dorvilia.manager.easy.route.ResumeContinuation
import com.dorvilia.manager.easy.util.AppConfig
import com.ellaria.tune.ads.ActivityAdsListener
import com.ellaria.tune.ads.internal.AbstractAds
import com.ellaria.tune.ads.internal.ActivityAdsWrapper
import com.ellaria.tune.consent.ConsentHelper
import constants.EventParams
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import navigation.ActivityNavigator
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 带广告逻辑的首页
 */
class EasyFirstScreenActivity : ComponentActivity() {

    /**
     * Holds the single running progress animation, so a new animation or onDestroy can cancel the
     * old one before it keeps writing to progress.
     */
    private var animator: ValueAnimator? = null

    /**
     * Read by the Compose content on each recomposition and written only by the animator's update
     * listener, in the range 0 to 100.
     */
    @JvmField val progress = mutableFloatStateOf(0f)

    /**
     * Mirrors the lifecycle; a StateFlow replays its current value, so waiters already in the
     * resumed state continue at once.
     */
    private val isResumed = MutableStateFlow(false)

    /**
     * Captured when the instance is constructed, so the close event's duration covers creation
     * through destruction in milliseconds.
     */
    private val startTime = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws content behind the status bar and uses dark status bar icons over the given color.
        if (window != null) {
            val window = window
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = getColor(
                R.color.wa
            )
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }
        FunctionUsageStore.initInstallTime()
        setContent {
            FirstScreenContent(progress.floatValue, R.string.a1)
        }
        onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(
                true,
                1
            )
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        2001
                    )
                }
            }
        }

        // The slow 90 percent animation runs in a child coroutine so the bar keeps moving while
        // consent, config and ads are awaited.
        lifecycleScope.launch {
            launch {
                animateProgress(90, withDelays = true)
            }
            // Continues immediately when consent is already valid; otherwise it suspends until the
            // consent flow resumes the continuation.
            suspendCoroutine<Boolean> {
                if (ConsentHelper.hasValidConsent()) {
                    it.resume(true)
                }else{
                    ConsentHelper.requestConsent(this@EasyFirstScreenActivity, ResumeContinuation(it,1))
                }
            }
            RemoteConfigPages.ensureInitWithDelay(10_000)
            AdRevenueReporter.init()
            // Tries the activity slot first and queries the fragment slot only when that returns
            // null.
            val adDeferred = async {
                loadAds(this@EasyFirstScreenActivity, AdSlots.loadActivityAds.value as String)
                    ?: loadAds(this@EasyFirstScreenActivity, AdSlots.loadFragmentAds.value as String)
            }
            // A load that is still pending after 20 seconds is treated like having no ad, so the
            // splash falls through to navigation.
            val ads = try {
                withTimeout(20_000) { adDeferred.await() }
            } catch (e: TimeoutCancellationException) {
                null
            }
            // Waits for the foreground so that neither the ad nor the next screen is launched
            // while the user is away.
            waitResume()
            val animateProgressJob = async {
                // Starts from the current progress, not from 90; for example, if ads arrived while
                // the bar was at 45, it animates from 45 to 100 in 300 ms.
                animateProgress(100, withDelays = false)
            }
            animateProgressJob.join()
            lifecycleScope.launch {
                // With an ad, the listener takes over navigation after it is shown; without one,
                // the splash jumps straight on.
                if (ads != null) {
                    (ads as AbstractAds).adsListener = SplashAdListener(this@EasyFirstScreenActivity)
                    (ads as ActivityAdsWrapper).onActivityEvent(this@EasyFirstScreenActivity)
                } else {
                    jumpToNextPage(this@EasyFirstScreenActivity)
                }
            }
        }
        AnalyticsTracker.getInstance().track(StringConstants.splashShowEvent, null)
    }

    private suspend fun loadAds(
        context: android.app.Activity,
        slotId: String
    ): ActivityAdsListener? {
        val ads = SwiftAdsControl.loadActivityAds(
            context,
            slotId
        )
        if (ads != null) {
            (ads as AbstractAds).setSceneInfo(slotId, "scene")
        }
        return ads
    }

    // Suspends until the activity is in the resumed state.
    private suspend fun waitResume() {
        try {
            // Suspends until the first true value; if the activity is already resumed, it returns
            // at once.
            isResumed.filter { it }.first()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Defers navigation until the activity is resumed, so it can be called from callbacks that
     * fire while the activity is paused.
     */
    fun waitPageJump() {
        lifecycleScope.launch {
            waitResume()
            jumpToNextPage(this@EasyFirstScreenActivity)
        }
    }

    private fun jumpToNextPage(getActivityDelegate: EasyFirstScreenActivity) {
        // A hot splash only finishes itself, which uncovers the activity underneath instead of
        // starting a new one.
        val hotSplash = getActivityDelegate.intent?.getBooleanExtra("intent_key_hot_splash", false) == true
        if (hotSplash) {
            getActivityDelegate.finish()
        } else {
            val sharedPreferences = NewUserViewModel.lazyInstance.value as SharedPreferences
            // A missing flag defaults to true, so a fresh install goes to the new-user screen.
            val isNewUser = sharedPreferences.getBoolean(AppConfig.SPLASH_IS_NEW_USER_FLAG, true)
            if (isNewUser) {
                val intent = Intent(getActivityDelegate, EasyNewUserActivity::class.java)
                getActivityDelegate.startActivity(intent)
            } else {
                ActivityNavigator.navigateTo(
                    getActivityDelegate
                )
            }
            // Finishes in both branches so that Back from the next screen does not return to the
            // splash.
            getActivityDelegate.finish()
        }
    }

    private suspend fun animateProgress(target: Int, withDelays: Boolean = false) =
        suspendCoroutine<Boolean> {
            // Cancels the previous run first so that two animators never write progress at the
            // same time.
            animator?.cancel()
            animator = ValueAnimator.ofFloat(progress.floatValue, target.toFloat())
                .apply {
                    // The slow first phase takes 10 seconds; the final fill takes 300 ms.
                    duration = if (withDelays) 10_000 else 300
                    addUpdateListener { animation ->
                        progress.floatValue = animation.animatedValue as Float
                    }
                    addListener(
                        ContinuationAnimatorListener(
                            it,
                            1
                        )
                    )
                    start()
                }
        }

    override fun onDestroy() {
        // Cancelled before teardown so update callbacks stop writing state after the activity is
        // gone.
        animator?.cancel()
        super.onDestroy()
        AnalyticsTracker.getInstance().track(StringConstants.splashCloseEvent, buildMap {
            put(EventParams.duration, System.currentTimeMillis() - startTime)
        })
    }

    override fun onPause() {
        super.onPause()
        // Blocks pending waitResume callers until the next onResume.
        isResumed.value = false
    }

    override fun onResume() {
        super.onResume()
        isResumed.value = true
    }
}
