/*
 * Builds notification payloads and action broadcasts, and tracks opens through analytics. The
 * companion turns notification data and trigger info into a Bundle, and turns a Bundle back into
 * an ordered map for tracking. The constructor registers two non-exported receivers whose filters
 * use the same package-prefixed action strings that buildButtonIntent sends. The two send methods
 * pass the manager itself to a HeadsUpLooper, which can then call back into it.
 */
package com.dorvilia.manager.easy.summon.notify

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.constants.TriggerEvent as AppLockPrefs
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import constants.BundleKeys
import receivers.MultiEventReceiver as NotifyActionReceiver
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.summon.ProviderHolder
import com.dorvilia.manager.easy.summon.content.SummonEntity as ComposeNode
import com.dorvilia.manager.easy.summon.content.SummonMarker
import com.dorvilia.manager.easy.summon.content.TreeSummonDataPicker
import com.dorvilia.manager.easy.summon.notify.sender.HeadsUpLooper
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

class SummonNotifyManager(
    val app: App,
) {

    companion object {
        /**
         * These values are suffixes, and the full action is app.packageName plus suffix, so the
         * receiver filters and buildButtonIntent must build them the same way or button taps go
         * unheard.
         */
        val cancelAction = ProviderHolder.cancelActionSuffix.value
        val sendAction   = ProviderHolder.sendActionSuffix.value
        val bundleExtraKey   = ProviderHolder.bundleExtraKey.value

        var instance: SummonNotifyManager? = null

        fun handleIntent(intent: Intent) {
            // An intent without the bundle extra is ignored, and no open event is tracked.
            val bundle = intent.getBundleExtra(bundleExtraKey) ?: return

            val m = bundleToMap(bundle)
            AnalyticsTracker.getInstance().track(StringConstants.notifyOpenEvent, m)
        }

        fun buildBundle(uc: ComposeNode, x: AppLockPrefs): Bundle {
            return bundleOf(
                BundleKeys.title to uc.title,
                BundleKeys.notifyType to uc.notifyType,
                BundleKeys.contentId to uc.contentId,
                BundleKeys.language to uc.language,
                BundleKeys.source to StringConstants.notifySource,
                BundleKeys.priority to x.trigger,
                BundleKeys.action to uc.action,
            ).also {
                val extra = x.triggerExtras
                // The trigger extras are merged after the fixed keys, so an extra that uses a key
                // such as BundleKeys.title overwrites the entity's value.
                if (!extra.isEmpty) {
                    it.putAll(extra)
                }
            }
        }

        fun bundleToMap(bundle: Bundle): LinkedHashMap<String, Any> {
            val map = LinkedHashMap<String, Any>()
            bundle.keySet().forEach {
                // Null values are dropped because the map holds only non-null Any, and
                // LinkedHashMap keeps the keySet iteration order.
                bundle.get(it)?.let { v ->
                    map[it] = v
                }
            }
            return map
        }
    }

    val requestCounter = AtomicInteger(1000)

    val mainHandler = Handler(Looper.getMainLooper())

    init {
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to these receivers, and they stay
        // registered for as long as the app context lives.
        ContextCompat.registerReceiver(
            app,
            NotifyActionReceiver(3),
            IntentFilter(app.packageName + cancelAction),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        ContextCompat.registerReceiver(
            app,
            NotifyActionReceiver(2),
            IntentFilter(app.packageName + sendAction),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Kotlin initializes these after the init block above, because properties and init blocks run
     * in declaration order.
     */
    val immediateSender = HeadsUpLooper(app, false)
    val delayedSender   = HeadsUpLooper(app, true)

    suspend fun sendImmediatelyNotification(uc: ComposeNode, xrz: TreeSummonDataPicker, x: AppLockPrefs) {
        delayedSender.enqueueImmediately(uc, this, xrz, x)
    }

    suspend fun sendNotification(uc: ComposeNode, v: TreeSummonDataPicker, x: AppLockPrefs) {
        immediateSender.enqueue(uc, this, v, x)
    }

    fun buildButtonIntent(
        i: Int,
        data: ComposeNode,
        event: AppLockPrefs
    ): PendingIntent {
        val intent = Intent(app.packageName + sendAction).apply {
            `package` = app.packageName
            putExtra("notifyId", i)
        }

        // Apps targeting Android 12 (S) or later must state mutability, and FLAG_UPDATE_CURRENT
        // swaps the extras of an existing matching PendingIntent for the new ones.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // Extras do not count when intents are matched, so the request code i alone tells the
        // PendingIntents apart: building twice with i = 5 leaves one PendingIntent that carries
        // the second bundle.
        return PendingIntent.getBroadcast(
            app,
            i,
            intent.putExtra(bundleExtraKey, buildBundle(data, event).apply {
                // This is put after buildBundle runs, so it overrides any trigger value that came
                // in through triggerExtras.
                putString(
                    BundleKeys.trigger,
                    StringConstants.broadcastTrigger
                )
            }),
            flags
        )
    }
}
