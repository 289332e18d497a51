package app.task

import session.AdSessionImpl

import components.AppLockPrefs
import components.TabState

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.service.notification.StatusBarNotification
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor

import content.ActivityContentLambda

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.adview.a
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.b
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.facebook.I7AQhY4Tjr4d
import com.dorvilia.manager.easy.summon.SummonAppConfig
import com.google.android.datatransport.Priority
import com.google.firebase.concurrent.Lr4TN9oDlQg9xUGTB
import com.google.firebase.concurrent.d7bFQauVCfCABJIvF
import com.google.firebase.crashlytics.internal.common.JGB2QbuvmtjCswXrz
import com.google.firebase.crashlytics.internal.common.VNPA549HuOS6voGuKVOYaDXuTtN
import com.google.firebase.crashlytics.internal.concurrency.wlNjYFN4gk8
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.VungleError
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference

import providers.AppOpenAdLoadListener
import providers.ProviderCallback

import keys.ValueHolder

import util.StringUtils

import runtime.ComposeEqualsHelper
import runtime.TaskRunner

import compare.SummonAdDismissed

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on the two captured arguments [first] and [second].
 */
class DelegatingRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    override fun run() {

        // Each branch casts first and second to the types it expects, so a kind paired with the
        // wrong arguments throws ClassCastException at run time.
        when (kind) {
            0 -> FragmentStrictMode.hGATpvkd8bfuwpTkZIPTNTnZJpN(
                first as FragmentStrictMode.Policy,
                second as Violation
            )

            1 -> FragmentStrictMode.bGFhA0IcUfZVQe1(
                first as String,
                second as Violation
            )

            2 -> {
                val optional = first as TabState
                val newProvider = second as AppOpenAdLoadListener
                if (optional.delegate !== TabState.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is read and cleared in the same locked step that installs
                // the provider, so two callers cannot both take it. The handler is then called
                // outside the lock and must be non-null here.
                val handler = synchronized(optional) {
                    val pending = optional.handler
                    optional.handler = null
                    optional.delegate = newProvider
                    pending
                }
                handler!!.handle(newProvider)
            }
            3 -> {
                val tracker = first as AppLockPrefs
                val item = second as AppOpenAdLoadListener

                // While loadFragmentAds is null, the listener itself is queued in loadActivityAds.
                // Once it exists, the listener's get() result goes straight into it.
                synchronized(tracker) {
                    if (tracker.loadFragmentAds == null) {
                        tracker.loadActivityAds.add(item)
                    } else {
                        tracker.loadFragmentAds!!.add(item.get())
                    }
                }
            }
            4 -> Store.hGATpvkd8bfuwpTkZIPTNTnZJpN(first as Int, second as String)

            5 -> TrustedWebActivityServiceConnectionPool.hGATpvkd8bfuwpTkZIPTNTnZJpN(
                first as TrustedWebActivityServiceConnectionPool,
                second as Uri
            )

            6 -> ResourcesCompat.FontCallback.hGATpvkd8bfuwpTkZIPTNTnZJpN(
                first as ResourcesCompat.FontCallback,
                second as Typeface
            )
            7 -> DispatchQueue.hGATpvkd8bfuwpTkZIPTNTnZJpN(first as DispatchQueue, second as Runnable)
            8 -> ProfileInstallerInitializer.hGATpvkd8bfuwpTkZIPTNTnZJpN(
                first as ProfileInstallerInitializer,
                second as Context
            )

            9 -> `MultiInstanceInvalidationClient$callback$1`.hGATpvkd8bfuwpTkZIPTNTnZJpN(
                first as MultiInstanceInvalidationClient,
                second as Array<String>
            )

            10 -> TransactionExecutor.hGATpvkd8bfuwpTkZIPTNTnZJpN(first as Runnable, second as TransactionExecutor)

            11 -> {
                val activityCompat = first as ActivityContentLambda
                try {
                    val androidAdapter: I7AQhY4Tjr4d = activityCompat.activityCallback
                    val callback: ComposeEqualsHelper =
                        (androidAdapter.uV1BKdVPsbGkyvUPvPosAyASUF as ComposeEqualsHelper)
                            .loadFragmentAds(Priority.HIGHEST)
                    val executorService = TaskRunner.instance().worker
                    executorService.submit(callback, 1)
                } catch (_: Exception) {
                }
                // The latch is counted down after the try block, so a waiting thread is released
                // even when building or submitting the task throws.
                val latch = second as CountDownLatch
                latch.countDown()
            }

            12 -> AppLovinFullscreenActivity.bGFhA0IcUfZVQe1(
                first as AppLovinFullscreenActivity,
                second as Long
            )

            13 -> a.J1h5803CSkdTmlxSv7FUUvdKfrw(first as a, second as AppLovinAd)

            14 -> a.hGATpvkd8bfuwpTkZIPTNTnZJpN(first as a, second as MotionEvent)

            15 -> a.WiJhjhfZjHhK31DZhYhkhdnkZKlzj(first as a, second as WebView)

            16 -> b.bGFhA0IcUfZVQe1(first as b, second as AppLovinNativeAdImpl)

            17 -> ImageViewUtils.hGATpvkd8bfuwpTkZIPTNTnZJpN(first as ImageView, second as Bitmap)

            18 -> AppLovinAdapterAdViewListener.hGATpvkd8bfuwpTkZIPTNTnZJpN(
                first as AppLovinAdapterAdViewListener,
                second as AppLovinAd
            )

            19 -> {
                // Cancels sorted active notifications beyond the configured limit, except id 10101.
                val app = first as Application
                val settings = second as SummonAppConfig
                // Any failure while reading or cancelling notifications is dropped, so this branch
                // never throws.
                try {
                    val nm =
                        app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    val active = nm.activeNotifications

                    val list = mutableListOf<StatusBarNotification>()

                    for (sbn in active) {
                        if (sbn.id != 10101) list.add(sbn)
                    }

                    // The first size - max entries in sorted order are cancelled and the last max
                    // are kept. For example, 7 eligible notifications with max 5 cancels the first
                    // 2, and a max of 0 cancels them all.
                    val sorted = list.sortedWith(SummonAdDismissed(9))
                    val max = settings.maxSnoCount

                    if (sorted.size > max) {
                        val toDismiss = sorted.subList(0, sorted.size - max)
                        for (sbn in toDismiss) {
                            nm.cancel(sbn.id)
                        }
                    }

                } catch (_: Exception) {
                }
            }

            20 -> {
                val threadPriorityRunnable = first as Lr4TN9oDlQg9xUGTB
                // The priority and the StrictMode policy apply to the current thread and stay in
                // force after the wrapped runnable returns. A null policy leaves the thread's
                // existing policy unchanged.
                Process.setThreadPriority(threadPriorityRunnable.J1h5803CSkdTmlxSv7FUUvdKfrw)

                val policy = threadPriorityRunnable.DfJsMEruKdwb0zSIYCb
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                val runnable = second as Runnable
                runnable.run()
            }

            21 -> {
                // The bare cast smart-casts second, so the next lines can read requestBannerAd
                // without another cast.
                second as AdSessionImpl
                val adUnit = first as Callable<*>
                val taskCompletionSource: d7bFQauVCfCABJIvF =
                    second.requestBannerAd as d7bFQauVCfCABJIvF
                try {
                    // Either the call's result or its Exception is handed to the completion
                    // source, never both. Throwables that are not Exceptions are not caught and
                    // propagate out of run().
                    val result: Any? = adUnit.call()
                    taskCompletionSource.set(result)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }

            }

            22 -> {
                val settingsStore = first as JGB2QbuvmtjCswXrz
                settingsStore.YpIhK8WCiYUD(second as String, false)
            }

            23 -> {
                val customKeysMetadata = first as VNPA549HuOS6voGuKVOYaDXuTtN
                val value = second as String
                val markableReference: ValueHolder =
                    customKeysMetadata.J1h5803CSkdTmlxSv7FUUvdKfrw.jpu1v6KOUwV00rUnIJKIbU
                val trimmedValue: String? = StringUtils.truncate(1024, value)
                val atomicMarkableReference =
                    markableReference.lastValue as AtomicMarkableReference<String?>
                // The compare and the set share one lock, so an equal value returns early without
                // marking the reference or queuing an update.
                synchronized(atomicMarkableReference) {
                    if (trimmedValue == atomicMarkableReference.reference) {
                        return
                    }
                    (markableReference.lastValue as AtomicMarkableReference<String?>).set(trimmedValue, true)
                }
                // The update task is queued only after the lock is released, and only when the
                // stored value actually changed.
                val updateTask = com.vungle.ads.I7AQhY4Tjr4d(markableReference, 5)
                val queue = markableReference.executor as wlNjYFN4gk8
                queue.bGFhA0IcUfZVQe1.hGATpvkd8bfuwpTkZIPTNTnZJpN(updateTask)
            }

            24 -> UnityAdsImplementation.hGATpvkd8bfuwpTkZIPTNTnZJpN(
                first as IUnityAdsLoadListener,
                second as String
            )

            25 -> {
                val signals = second as BiddingSignals
                BiddingBaseManager.hGATpvkd8bfuwpTkZIPTNTnZJpN(
                    first as BiddingBaseManager,
                    signals
                )
            }

            26 -> BiddingBaseManager.bGFhA0IcUfZVQe1(
                first as BiddingBaseManager,
                second as String
            )

            27 -> ShowOperationState.bGFhA0IcUfZVQe1(
                first as ShowOperationState,
                second as String
            )

            28 -> ShowOperationState.jpu1v6KOUwV00rUnIJKIbU(
                first as ShowOperationState,
                second as UnityAds.UnityAdsShowCompletionState
            )

            else -> `BannerAdImpl$adPlayCallback$1`.uV1BKdVPsbGkyvUPvPosAyASUF(
                first as BannerAdImpl,
                second as VungleError
            )
        }
    }
}
