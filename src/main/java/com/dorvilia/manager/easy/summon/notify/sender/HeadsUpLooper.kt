/*
 * Queues summon content as heads-up notifications and posts them one at a time from the main
 * thread, showing each entry up to a configured number of times. enqueue builds a
 * NotificationCompat.Builder on the "_clean" channel, wraps it with the entity, manager and event
 * in a LoopInfo appended to loopInfoList, and sends message 1 if none is pending. handleMessage(1)
 * waits while the app's process is in the foreground; otherwise it runs doNotify in a
 * main-dispatcher coroutine and schedules itself again while entries remain. doNotify serves the
 * newest entry: it plays sound or vibration as the remote retry policy says, builds views and
 * intents, posts the notification, and drops the entry after its last showing. Message 2 cancels a
 * notification id that a newer id has replaced.
 */
package com.dorvilia.manager.easy.summon.notify.sender

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import android.app.NotificationChannel
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.route.EasyRouteActivity
import com.dorvilia.manager.easy.summon.RetryPolicy
import com.dorvilia.manager.easy.summon.content.ContentKeys
import com.dorvilia.manager.easy.summon.content.SimilarGroup as SummonContentKeys
import com.dorvilia.manager.easy.summon.content.SummonEntity
import com.dorvilia.manager.easy.summon.content.TreeSummonDataPicker as TriggerType
import com.dorvilia.manager.easy.summon.notify.NotificationLookupTask as ShowTrackRunnable
import com.dorvilia.manager.easy.summon.notify.SummonNotifyManager
import com.dorvilia.manager.easy.util.SystemInfoUtil as DeviceUtils
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants2
import constants.StringConstantsMain
import app.constants.TriggerEvent
import app.remoteconfig.RemoteConfig
import app.task.DelegatingRunnable
import app.ui.RemoteViewsFactory
import app.ui.SamsungViewHelper
import ui.StringConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

/**
 * Runs on the main looper, so handleMessage and the Main-dispatcher coroutines that call doNotify
 * share one thread. When skipForegroundCheck is true, message 1 never waits for the app to leave
 * the foreground.
 */
class HeadsUpLooper(val context: App, val skipForegroundCheck: Boolean) : Handler(Looper.getMainLooper()) {

    /**
     * Synchronized because it is read and changed from the Handler and from callers of enqueue.
     * Entries are appended, but doNotify and isTopNotificationEnabled read lastOrNull, so the
     * newest entry is served first. An entry leaves the list only in doNotify, once its
     * triggerCount passes notifyCountEveryTrigger.
     */
    val loopInfoList: MutableList<LoopInfo> = Collections.synchronizedList(ArrayList())

    val scope = CoroutineScope(Dispatchers.Main)

    init {
        val screenReceiver = ScreenStateReceiver(this)
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
        }
        // Failure to register is swallowed, so the looper still queues and posts without screen
        // on/off events.
        try {
            context.registerReceiver(screenReceiver, filter)
        } catch (_: Exception) {
        }
    }

    companion object {
        @JvmStatic
        fun isNotificationAllowed(builder: NotificationCompat.Builder, context: App): Boolean {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            var notificationAllowed = notificationManagerCompat.areNotificationsEnabled()
            if (notificationAllowed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    notificationManagerCompat.getNotificationChannel("_clean")
                if (notificationChannel != null) {
                    notificationAllowed =
                        notificationChannel.importance == NotificationManager.IMPORTANCE_HIGH || notificationChannel.importance == NotificationManager.IMPORTANCE_MAX
                }
            }
            // The Samsung settings are read only while the result is still true. A failed read is
            // printed and leaves the earlier value in place. The second setting is skipped if the
            // first one already gave false.
            if (notificationAllowed && Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                try {
                    notificationAllowed = Settings.System.getInt(
                        context.contentResolver,
                        "flash_notification"
                    ) == 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (notificationAllowed) {
                    try {
                        notificationAllowed = Settings.System.getInt(
                            context.contentResolver,
                            "screen_notification"
                        ) == 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return notificationAllowed
        }
    }

    /**
     * Tests only the newest queued entry. An empty list or any exception from the check returns
     * false.
     */
    fun isTopNotificationEnabled(): Boolean {
        var notificationEnable = false
        val info = loopInfoList.lastOrNull()
        if (info != null) {
            try {
                notificationEnable =
                    isNotificationAllowed(info.notificationBuilder, context)
            } catch (_: Exception) {
            }
        }
        return notificationEnable
    }

    /**
     * Serves one showing of the newest entry and returns at once if the list is empty. Message 1
     * calls it from a coroutine, and only this method advances or removes entries.
     */
    suspend fun doNotify() {
        val ui = loopInfoList.lastOrNull() ?: return
        val notifyManager = ui.notifyManager

        val config = RemoteConfig.loadRetryPolicy()
        val lastNotifyCount = ui.lastNotifyCount
        // Under SHOT_OPTION_REUSE, a later showing posts again under the entry's previous id,
        // replacing that notification in place. Otherwise each showing takes a new id from the
        // manager's shared counter; for example, a counter at 5 gives id 6.
        val notifyCount = if (config.shotOption == RetryPolicy.SHOT_OPTION_REUSE && lastNotifyCount != -1) {
            lastNotifyCount
        } else {
            notifyManager.requestCounter.addAndGet(1)
        }
        val builder = ui.notificationBuilder
        // Runs before ui.data is read below, so the views and bundles use whatever this call
        // leaves in the entry.
        ui.updateDataInfo(context, notifyCount, config)

        val ctx = context
        val flag = try {
            // Chooses the per-showing alert flags by position. A missing or short shotFlag array,
            // or any other exception, gives 0, which means no sound and no vibration. For example,
            // shotFlag [3, 1] with triggerCount 2 gives 1, so sound plays and there is no
            // vibration.
            config.shotFlag[ui.triggerCount - 1]
        } catch (e: Exception) {
            0
        }
        // 播放通知声音：flag & 1
        if (flag and 1 != 0) {
            try {
                // Falls back to a resource URI inside this package when the system reports no
                // default notification sound.
                var notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                if (notificationUri == null) {
                    notificationUri = Uri.parse("android.resource://${ctx.packageName}/2131886097")
                }
                notificationUri?.let {
                    RingtoneManager.getRingtone(ctx, it).apply {
                        // The legacy notification stream type makes the ringtone follow the
                        // notification volume. Any playback exception is swallowed, and posting
                        // goes on without sound.
                        audioAttributes = AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                            .build()
                        play()
                    }
                }
            } catch (_: Exception) {
            }
        }
        // 振动：flag & 2
        if (flag and 2 != 0) {
            try {
                // API 31 and up reach the vibrator through VibratorManager; older releases use the
                // vibrator service. Either way it is one 800 ms pulse.
                val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val manager = ctx.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                    manager.defaultVibrator
                } else {
                    ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
                @Suppress("DEPRECATION")
                vibrator.vibrate(800L)
            } catch (_: Exception) {
            }
        }
        val uc = ui.data
        val stat = ui.notifyManager
        val event = ui.event
        val routeContext = stat.app
        // Tapping opens EasyRouteActivity with the content bundle marked as a click, the entry's
        // notify id, and the function type when the registry has an entry for uc.type.
        val intent = Intent(routeContext, EasyRouteActivity::class.java).apply {
            setPackage(routeContext.packageName)
            putExtra(SummonNotifyManager.bundleExtraKey, SummonNotifyManager.buildBundle(uc, event).apply {
                putString(StringConstants2.KEY_ACTION, StringConstantsMain.ACTION_CLICK)
            })
            // 从注册中心查询 functionType
            SummonContentKeys.initRegistry()
            SummonContentKeys.contentsByKey[uc.type]?.let { putExtra("key_function_type", it.functionType) }
            putExtra("notifyId", notifyCount)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Using notifyCount as the request code keeps each id's PendingIntent separate.
        // UPDATE_CURRENT refreshes the extras when an id is reused. API 31 and up also require an
        // explicit mutability flag, and this one is IMMUTABLE.
        builder.setContentIntent(PendingIntent.getActivity(routeContext, notifyCount, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT))

        // 根据动态类型分发 RemoteViews 构建
        val dynamicType = uc.styleType
        // Picks the expanded layout from the entity's styleType. BASIC, STANDARD and any unknown
        // style are all built by RemoteViewsFactory.createRemoteViews.
        val remoteViews = when (dynamicType) {
            StringConstants.STYLE_DC -> RemoteViews("com.dorvilia.manager.easy", R.layout.dc).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qh, uc.content)
                SamsungViewHelper.adjustView(this, R.id.n4)
                SamsungViewHelper.adjustView(this, R.id.gu)
            }
            StringConstants.STYLE_DF -> RemoteViews("com.dorvilia.manager.easy", R.layout.df).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qh, uc.content)
                SamsungViewHelper.adjustView(this, R.id.n4)
                SamsungViewHelper.adjustView(this, R.id.gu)
                // Shrinks the content text to 10sp only on this model at API 31 and up; the DG
                // branch repeats the same rule.
                if ("SM-G970U1" == Build.MODEL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setTextViewTextSize(R.id.qh, TypedValue.COMPLEX_UNIT_SP, 10.0f)
                }
            }
            StringConstants.STYLE_DG -> RemoteViews("com.dorvilia.manager.easy", R.layout.dg).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qh, uc.content)
                SamsungViewHelper.adjustView(this, R.id.n4)
                SamsungViewHelper.adjustView(this, R.id.gu)
                if ("SM-G970U1" == Build.MODEL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setTextViewTextSize(R.id.qh, TypedValue.COMPLEX_UNIT_SP, 10.0f)
                }
            }
            StringConstants.STYLE_DE -> RemoteViews("com.dorvilia.manager.easy", R.layout.de).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qh, uc.content)
                SamsungViewHelper.adjustView(this, R.id.n4)
                SamsungViewHelper.adjustView(this, R.id.gu)
            }
            StringConstants.STYLE_DD -> RemoteViews("com.dorvilia.manager.easy", R.layout.dd).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qh, uc.content)
                SamsungViewHelper.adjustView(this, R.id.n4)
                SamsungViewHelper.adjustView(this, R.id.gu)
            }
            StringConstants.STYLE_DH -> RemoteViews("com.dorvilia.manager.easy", R.layout.dh).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qd, uc.description)
                setTextViewText(R.id.qh, uc.content)
            }
            StringConstants.STYLE_DJ -> RemoteViews("com.dorvilia.manager.easy", R.layout.dj).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qh, uc.content)
            }
            StringConstants.STYLE_DI -> RemoteViews("com.dorvilia.manager.easy", R.layout.di).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qd, uc.description)
                setTextViewText(R.id.qh, uc.content)
            }
            StringConstants.STYLE_DM -> RemoteViews("com.dorvilia.manager.easy", R.layout.dm).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qd, uc.description)
            }
            StringConstants.STYLE_DN -> RemoteViews("com.dorvilia.manager.easy", R.layout.dn).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                // 显示当前时间 HH:mm
                val currentTimeMillis = System.currentTimeMillis()
                // Starts as an empty string, so a formatting failure leaves the time field blank,
                // not unset.
                var time: String? = ""
                if (currentTimeMillis != 0L) {
                    try {
                        time = SimpleDateFormat("HH:mm").format(Date(currentTimeMillis))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (time != null) {
                    setTextViewText(R.id.qe, time)
                }
            }
            StringConstants.STYLE_DO -> RemoteViews("com.dorvilia.manager.easy", 2131558621).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qd, uc.description)
                setTextViewText(R.id.qh, uc.content)
            }
            StringConstants.STYLE_DP -> RemoteViews("com.dorvilia.manager.easy", R.layout.dp).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qd, uc.description)
                setTextViewText(R.id.qh, uc.content)
            }
            StringConstants.STYLE_DQ -> RemoteViews("com.dorvilia.manager.easy", R.layout.dq).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qd, uc.description)
                setTextViewText(R.id.qh, uc.content)
                setTextViewText(R.id.qg, uc.buttonText)
                // The button's PendingIntent comes from the manager, with the same notify id. The
                // other button styles below do the same.
                setOnClickPendingIntent(R.id.qg, stat.buildButtonIntent(notifyCount, uc, event))
            }
            StringConstants.STYLE_BASIC -> RemoteViewsFactory.createRemoteViews(uc)
            StringConstants.STYLE_D8 -> RemoteViews("com.dorvilia.manager.easy", R.layout.d8).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qd, uc.description)
                setTextViewText(R.id.qh, uc.content)
                setTextViewText(R.id.qg, uc.buttonText)
                setOnClickPendingIntent(R.id.qg, stat.buildButtonIntent(notifyCount, uc, event))
            }
            StringConstants.STYLE_D9 -> RemoteViews("com.dorvilia.manager.easy", R.layout.d9).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qd, uc.description)
                setTextViewText(R.id.qh, uc.content)
                setTextViewText(R.id.qg, uc.buttonText)
                setOnClickPendingIntent(R.id.qg, stat.buildButtonIntent(notifyCount, uc, event))
            }
            StringConstants.STYLE_D_ -> RemoteViews("com.dorvilia.manager.easy", R.layout.d_).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qd, uc.description)
                setTextViewText(R.id.qh, uc.content)
                setOnClickPendingIntent(R.id.qg, stat.buildButtonIntent(notifyCount, uc, event))
            }
            StringConstants.STYLE_DA -> RemoteViews("com.dorvilia.manager.easy", R.layout.da).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qd, uc.description)
                setTextViewText(R.id.qh, uc.content)
                setTextViewText(R.id.qg, uc.buttonText)
                setOnClickPendingIntent(R.id.qg, stat.buildButtonIntent(notifyCount, uc, event))
            }
            StringConstants.STYLE_DB -> RemoteViews("com.dorvilia.manager.easy", R.layout.db).apply {
                setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
                setTextViewText(R.id.qj, uc.title)
                setTextViewText(R.id.qd, uc.description)
                setTextViewText(R.id.qh, uc.content)
                setTextViewText(R.id.qg, uc.buttonText)
                setOnClickPendingIntent(R.id.qg, stat.buildButtonIntent(notifyCount, uc, event))
            }
            StringConstants.STYLE_STANDARD -> RemoteViewsFactory.createRemoteViews(uc)
            else -> RemoteViewsFactory.createRemoteViews(uc)
        }
        // 折叠态布局：news 类型单独布局
        val remoteViews2 =
            if (uc.type == "news") {
                // The collapsed layout shows only the icon and title; "news" content gets its own
                // collapsed layout.
                RemoteViews("com.dorvilia.manager.easy", R.layout.dl)
            } else {
                RemoteViews("com.dorvilia.manager.easy", R.layout.dk)
            }
        remoteViews2.setImageViewBitmap(R.id.i7, uc.icon.toBitmap())
        remoteViews2.setTextViewText(R.id.qj, uc.title)
        // From API 31 the collapsed layout is the normal content and the styled layout is the
        // expanded view. Before that the styled layout is the normal content. The heads-up view is
        // the styled layout in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setContent(remoteViews2)
            builder.setCustomContentView(remoteViews2)
            builder.setCustomBigContentView(remoteViews)
        } else {
            builder.setContent(remoteViews)
            builder.setCustomContentView(remoteViews)
        }
        builder.setCustomHeadsUpContentView(remoteViews)
        // Dismissal sends a broadcast whose action is the package name plus the manager's cancel
        // suffix, carrying a bundle marked as delete and the notify id.
        val cancelIntent = Intent("${routeContext.packageName}${SummonNotifyManager.cancelAction}").apply {
            setPackage(routeContext.packageName)
            putExtra("notifyId", notifyCount)
            putExtra(SummonNotifyManager.bundleExtraKey, SummonNotifyManager.buildBundle(uc, event).apply {
                putString(StringConstants2.KEY_ACTION, StringConstantsMain.ACTION_DELETE)
            })
        }
        builder.setDeleteIntent(PendingIntent.getBroadcast(routeContext, notifyCount, cancelIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT))
        // The full-screen intent wraps an empty Intent with no action or component and is set with
        // highPriority true. Its request code equals the delete intent's, but the Intents differ,
        // so the two PendingIntents stay separate.
        builder.setFullScreenIntent(PendingIntent.getBroadcast(routeContext, notifyCount, Intent(), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0), true)
        // Records the id in the entry before posting, and keeps it as lastNotifyCount so the next
        // showing can reuse it or cancel it.
        ui.seenDataKeys.add(notifyCount)
        ui.lastNotifyCount = notifyCount
        // When a new id replaced the previous one, the old notification is cancelled 300 ms later
        // through message 2, after the new one has been posted. For example, last 6 and new 7
        // cancels 6; under REUSE both ids match and nothing is cancelled.
        if (lastNotifyCount != -1 && lastNotifyCount != notifyCount) {
            sendMessageDelayed(obtainMessage(2, lastNotifyCount), 300)
        }
        val notification = builder.build()
        val notificationManagerCompat = NotificationManagerCompat.from(ctx)
        val mainHandler = stat.mainHandler
        // Posted on the manager's handler and due 100 ms after this point, with the context and
        // the loaded policy.
        mainHandler.postDelayed(DelegatingRunnable(19, ctx, config), 100)
        notificationManagerCompat.notify(notifyCount, notification)
        // The first showing uses the plain show event; later ones add a suffix, so triggerCount 3
        // gives EVENT_NOTIFY_SHOW + "_3".
        val eventPrefix = if (ui.triggerCount == 1) StringConstantsMain.EVENT_NOTIFY_SHOW else StringConstantsMain.EVENT_NOTIFY_SHOW + "_" + ui.triggerCount

        // Tracking runs 500 ms after posting, with the id, event name and the content bundle
        // turned into a map.
        mainHandler.postDelayed(ShowTrackRunnable(stat, notifyCount, eventPrefix, SummonNotifyManager.bundleToMap(SummonNotifyManager.buildBundle(ui.data, event))), 500)
        // The counter moves forward only after posting. For example, with notifyCountEveryTrigger
        // 2 the entry shows at counts 1 and 2 and is removed once the count reaches 3.
        ui.triggerCount++
        if (ui.triggerCount > ui.notifyCountEveryTrigger) {
            loopInfoList.remove(ui)
        }
    }

    /**
     * Message 1 drives the display loop, and message 2 (obj = notify id) cancels a replaced
     * notification.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            1 -> {
                // An empty list ends the loop without scheduling again; the next enqueue starts
                // it.
                loopInfoList.lastOrNull() ?: return
                val config = RemoteConfig.loadRetryPolicy()
                // The foreground check is skipped when skipForegroundCheck is set or the device is
                // a TV.
                if (!skipForegroundCheck && !DeviceUtils.isAndroidTv()) {
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val packageName = context.packageName
                    activityManager.runningAppProcesses?.forEach { process ->
                        if (process.processName == packageName && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            // While this app's process is in the foreground, nothing is shown. Any
                            // pending message 1 is dropped and one retry is set for
                            // triggerQueueInterval later, so only one message stays pending.
                            removeMessages(1)
                            sendEmptyMessageDelayed(1, config.triggerQueueInterval)
                            return
                        }
                    }
                }
                // The next message 1 is scheduled only after doNotify returns, using the interval
                // from the policy loaded above, and only if entries remain.
                scope.launch {
                    doNotify()
                    if (loopInfoList.isNotEmpty()) {
                        sendEmptyMessageDelayed(1, config.triggerQueueInterval)
                    }
                }
            }
            2 -> {
                try {
                    // A non-Int obj or a failed cancel is swallowed.
                    val lastNotifyCount = msg.obj as Int
                    NotificationManagerCompat.from(context).cancel(lastNotifyCount)
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Adds one entry and starts the loop if it is idle. Nothing is queued when the builder cannot
     * be made.
     */
    fun enqueue(uc: SummonEntity, notifyManager: SummonNotifyManager, triggerType: TriggerType, event: TriggerEvent) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val notificationBuilder = run {
            // If app notifications are disabled, the builder is null and the method returns before
            // queueing or sending any message.
            if (!notificationManagerCompat.areNotificationsEnabled()) {
                return@run null
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A high-importance channel for heads-up; sound and vibration are played by doNotify
                val channel = NotificationChannel("_clean", "_clean", NotificationManager.IMPORTANCE_HIGH)
                channel.setSound(
                    null,
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )
                channel.enableVibration(false)
                channel.enableLights(true)
                notificationManagerCompat.createNotificationChannel(channel)
                val notificationChannel = notificationManagerCompat.getNotificationChannel("_clean")
                if (notificationChannel != null && notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                    return@run null
                }
            }
            NotificationCompat.Builder(context, "_clean").apply {
                setAutoCancel(true)
                setSmallIcon(R.drawable.s3)
                setOngoing(false)
                setContentTitle(context.resources.getString(R.string.cg))
                setDefaults(8)
                setVibrate(null)
                setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.s3))
                setGroupSummary(false)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setOnlyAlertOnce(false)
            }
        }
            ?: return
        val config = RemoteConfig.loadRetryPolicy()
        // On API 28 and below each entry shows once; newer releases use the policy's notifyTimes.
        val maxNotifyTimes = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) 1 else config.notifyTimes
        // Copies the caller's extras into a new bundle before adding the content id, so the event
        // passed in is not changed here.
        val triggerExtras = bundleOf()
        triggerExtras.putAll(event.triggerExtras)
        triggerExtras.putString(ContentKeys.KEY_CONTENT_ID, uc.id)
        val enqueuedEvent = TriggerEvent(event.trigger, triggerExtras)
        // The new entry goes at the end, which makes it the next one doNotify serves.
        loopInfoList += LoopInfo(maxNotifyTimes, notificationBuilder, uc, notifyManager, enqueuedEvent, triggerType)
        // If message 1 is already pending, the new entry waits for that run; otherwise the loop
        // starts at once.
        if (hasMessages(1)) {
            return
        }
        sendEmptyMessage(1)
    }

    // Like enqueue, but the queue goes out now instead of after a waiting interval
    fun enqueueImmediately(uc: SummonEntity, notifyManager: SummonNotifyManager, triggerType: TriggerType, event: TriggerEvent) {
        // Dropping any pending message 1 makes enqueue send it at once. It also ends the interval
        // wait for entries already in the list.
        removeMessages(1)
        enqueue(uc, notifyManager, triggerType, event)
    }
}
