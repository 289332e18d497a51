/*
 * Starts the application process and sets up its services in one fixed order inside onCreate. It
 * connects the analytics tracker to a Firebase logger, schedules the repeating active-report alarm
 * and jobs, and registers push, Adjust, consent, ads, app lock and the foreground observer. It
 * also collects three event flows through StartupCollector. Several steps read state that an
 * earlier step set: AnalyticsTracker.app must be set before its preferences are read, and
 * AppGlobals.app before the Adjust callbacks are registered. The companion holds the process-wide
 * instance and reads the string set and audit level from RemoteConfigPages.
 */
package com.dorvilia.manager.easy

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ProcessLifecycleOwner
import app.foreground.ForegroundTracker as AppStateObserver
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.dorvilia.manager.easy.ads.AdRevenueReporter
import com.dorvilia.manager.easy.api.AdidReader
import com.dorvilia.manager.easy.api.AppGlobals
import com.dorvilia.manager.easy.api.AttributionChangedListener
import com.dorvilia.manager.easy.api.AttributionReadListener
import com.dorvilia.manager.easy.api.CachedRestApi
import com.dorvilia.manager.easy.applock.AppLockManager
import com.dorvilia.manager.easy.applock.AppLockPrefs
import com.dorvilia.manager.easy.config.RemoteConfigKeys
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.file.FileScanManager
import com.dorvilia.manager.easy.garbage.notification.EasyNtfabcActivity
import com.dorvilia.manager.easy.notification.EasyNotifySettingGuideActivity
import com.dorvilia.manager.easy.notification.NotificationHelper
import com.dorvilia.manager.easy.route.EasyRouteActivity
import com.dorvilia.manager.easy.splash.EasyFirstScreenActivity
import com.dorvilia.manager.easy.summon.AdsInitializer
import com.dorvilia.manager.easy.util.AppConfig
import com.dorvilia.manager.easy.util.SystemInfoUtil
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.snowball.tracker.internal.ActiveReportAlarmReceiver
import com.snowball.tracker.internal.ActiveReportJobService
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.consent.ConsentConstants
import com.ellaria.tune.consent.ConsentHelper
import compat.PlatformCompat
import install.InstallTime
import jobcompat.JobBuilderApi31
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.push.base.BasePushSender as BaseEventLogger
import org.json.JSONArray
import org.json.JSONObject
import app.push.token.PushTokenManager
import pushhandler.DefaultPushHandler
import app.analytics.ActivityLifecycleTracker
import app.analytics.AnalyticsTracker
import app.push.base.PushPayload
import app.analytics.FirebaseEventLogger
import tracker.JobBuilderApi28

class App : Application() {

    init {
        // Assigning here makes instance usable from construction, before onCreate runs; onCreate
        // assigns it again.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Firebase is initialized before anything that calls FirebaseAnalytics,
        // FirebaseCrashlytics or FirebaseMessaging further down.
        FirebaseApp.initializeApp(this)
        RemoteConfigPages.initialize(this)

        // start the tracker with its Firebase logger
        val firebaseLogger = FirebaseEventLogger(this)
        // The list holds only the Firebase logger, which is what makes the cast to
        // FirebaseEventLogger inside the loop hold.
        val loggers = ArrayList<BaseEventLogger>()
        loggers.add(firebaseLogger)
        // app is set before anything in this method reads the tracker's SharedPreferences through
        // it.
        val analyticsTracker = AnalyticsTracker.getInstance()
        analyticsTracker.app = this
        for (logger in loggers) {
            // A logger already in pendingEvents skips the start step, so a second pass does not
            // set Firebase again or post a second flush.
            if (!analyticsTracker.pendingEvents.contains(logger)) {
                // Locking on started lets the check and the posted flush run one at a time, and
                // events queued under the same lock are not lost between them.
                synchronized(logger.started) {
                    if (!logger.started.get()) {
                        val eventLogger = logger as FirebaseEventLogger
                        eventLogger.firebaseAnalytics = FirebaseAnalytics.getInstance(eventLogger.app.applicationContext)
                        // Once Firebase is set, the queued events go out and the logger counts as started.
                        logger.handler.post {
                            synchronized(logger.started) {
                                for (payload in logger.pending) {
                                    logger.dispatch((payload as PushPayload).message, payload.data)
                                }
                                logger.pending.clear()
                                logger.started.set(true)
                            }
                        }
                    }
                }
                // The logger is recorded only after the flush is posted; the flush itself runs
                // later on the logger's handler.
                analyticsTracker.pendingEvents.add(logger)
            }
            // listeners and reporters each get the logger only if it is absent, so repeated setup
            // never adds duplicates.
            val eventLoggers = analyticsTracker.listeners
            if (!eventLoggers.contains(logger)) {
                eventLoggers.add(logger)
            }
            val attributeLoggers = analyticsTracker.reporters
            if (!attributeLoggers.contains(logger)) {
                attributeLoggers.add(logger)
            }
        }
        // The flag is checked once now and again inside the delayed task, so a second delayed post
        // cannot log se_first_open twice.
        if (!analyticsTracker.app
                .getSharedPreferences("snowball_tracker", 0).getBoolean("has_send_first_open_event", false)
        ) {
            // The event is sent 2000 ms after startup, and the flag is written only after logEvent
            // is called.
            analyticsTracker.mainHandler.postDelayed({
                val firstOpenPrefs = analyticsTracker.app.getSharedPreferences("snowball_tracker", 0)
                if (!firstOpenPrefs.getBoolean("has_send_first_open_event", false)) {
                    analyticsTracker.logEvent("se_first_open", null)
                    firstOpenPrefs.edit().putBoolean("has_send_first_open_event", true).apply()
                }
            }, 2000L)
        }
        val trackerPrefs = analyticsTracker.app.getSharedPreferences("snowball_tracker", 0)
        // first_use_time is written only when the key is missing, so the first launch's timestamp
        // is kept on later launches.
        if (!trackerPrefs.contains("first_use_time")) {
            val editor = trackerPrefs.edit()
            editor.putLong("first_use_time", System.currentTimeMillis())
            editor.apply()
        }
        analyticsTracker.reportActiveTime()

        // repeating alarm for the active report, registered only once
        val trackerContext = analyticsTracker.app.applicationContext
        // coerceAtLeast returns its receiver when that is larger, so the interval stays 7200000 ms
        // here; a value below 900000 would be raised to 900000.
        ActiveReportAlarmReceiver.intervalMillis = 7200000L.coerceAtLeast(900000L)
        val alarmContext = trackerContext.applicationContext
        val alarmManager = alarmContext.getSystemService("alarm") as AlarmManager?
        val intent = Intent("event_active")
        intent.component = ComponentName(alarmContext, ActiveReportAlarmReceiver::class.java)
        // The first getBroadcast call acts as a test; only when it returns null is a broadcast
        // built again with the other flag value and registered.
        if (alarmManager != null &&
            PendingIntent.getBroadcast(alarmContext, 529123403, intent, 603979776) == null
        ) {
            val broadcast = PendingIntent.getBroadcast(alarmContext, 529123403, intent, 201326592)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val interval = ActiveReportAlarmReceiver.intervalMillis
            // The first trigger comes one interval after the current SystemClock.elapsedRealtime
            // value, and the alarm then repeats at that same interval.
            alarmManager.setRepeating(2, elapsedRealtime + interval, interval, broadcast)
        }

        // schedule the report jobs unless the periodic one is already pending
        val jobContext = analyticsTracker.app
        val jobScheduler = jobContext.getSystemService("jobscheduler") as JobScheduler
        // Both jobs are scheduled only when job 219113 is not pending; job 219114 is not checked.
        if (jobScheduler.allPendingJobs.none { it.id == 219113 }) {
            // The builder is scheduled after its network type is set, either directly or through
            // the helper for the running SDK level.
            val builder = JobInfo.Builder(219114, ComponentName(jobContext, ActiveReportJobService::class.java))
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 31) {
                PlatformCompat.applyJobOptions(JobBuilderApi31.configure(builder).setRequiredNetworkType(1))
            } else if (sdk >= 28) {
                PlatformCompat.applyJobOptions(JobBuilderApi28.configure(builder).setRequiredNetworkType(1))
            } else {
                builder.setRequiredNetworkType(1)
            }
            jobScheduler.schedule(builder.build())
            // The periodic job is persisted and runs every 900000 ms; the one-off job 219114 above
            // has no period.
            jobScheduler.schedule(
                JobInfo.Builder(219113, ComponentName(jobContext, ActiveReportJobService::class.java))
                    .setPersisted(true)
                    .setRequiredNetworkType(1)
                    .setPeriodic(900000L)
                    .build()
            )
        }

        // Any failure to read the app instance ID is only printed.
        FirebaseAnalytics.getInstance(this).appInstanceId.addOnCompleteListener { it.exception?.printStackTrace() }
        // The value can be null when the remote list is empty, missing or malformed; see
        // loadStringSet.
        AnalyticsTracker.getInstance().blockedEvents = loadStringSet()

        val pushTokenManager = PushTokenManager.getInstance(this)
        val pushHandler = DefaultPushHandler()
        // The handler is stored as the token manager's settings before any token is read.
        PushTokenManager.settings = pushHandler
        // A token read reaches PushTokenManager.reportToken; a failure is only printed.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { if (it.isSuccessful && it.result != null) pushTokenManager.reportToken(it.result) }
            .addOnFailureListener { it.printStackTrace() }
        // createNotificationChannel exists only from API 26, so older devices get no channel.
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager = pushTokenManager.appContext
                .getSystemService("notification") as NotificationManager?
            notificationManager?.createNotificationChannel(PlatformCompat.createPushChannel())
        }

        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(AnalyticsTracker.getInstance()))

        AppGlobals.app = this
        // Adjust is started only after AppGlobals.app has been set just above.
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production", true)
        config.setLogLevel(LogLevel.SUPPRESS)
        config.enableSendingInBackground()
        config.setOnAttributionChangedListener(AttributionChangedListener())
        Adjust.initSdk(config)
        // AppGlobals.app was assigned a few lines earlier, so the throw only fires if something
        // clears it in between.
        val application = AppGlobals.app
            ?: throw IllegalStateException("Missing call: initWith(application)")
        application.registerActivityLifecycleCallbacks(com.dorvilia.manager.easy.api.AdjustLifecycleCallbacks())
        // onResume is called directly because onCreate runs before any activity, so the callbacks
        // registered above miss this first resume.
        Adjust.onResume()
        Adjust.getAttribution(AttributionReadListener())
        Adjust.getAdid(AdidReader())
        // Flow collection runs on the main dispatcher in a scope that is never cancelled, so it
        // lasts for the life of the process.
        CoroutineScope(Dispatchers.Main).launch {
            AppGlobals.eventFlow.collect(StartupCollector(1, this@App))
        }

        // Any exception from reading the device ID or from either SDK is printed, and startup
        // continues without a user ID.
        try {
            FirebaseAnalytics.getInstance(this).setUserId(SystemInfoUtil.getDeviceId(this))
            FirebaseCrashlytics.getInstance().setUserId(SystemInfoUtil.getDeviceId(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AdRevenueReporter.init()

        // The consent time defaults to 0 when the remote page does not have the key.
        val consentConfigTime = RemoteConfigPages.getPage(RemoteConfigKeys.getConfigKey14String())
            .getLong(ConsentConstants.timeConfigKey, 0L)
        // ConsentHelper gets its consent information, time and preferences here, before the ads
        // flow collector starts and before AdsInitializer runs.
        ConsentHelper.consentInformation = UserMessagingPlatform.getConsentInformation(this)
        ConsentHelper.configTime = consentConfigTime
        ConsentHelper.preferences = getSharedPreferences(ConsentConstants.prefsName, 0)
        // This collector runs on the Default dispatcher, unlike the other two, which run on Main.
        CoroutineScope(Dispatchers.Default).launch {
            AdsManager.eventFlow.collect(StartupCollector(2, this@App))
        }

        AdsInitializer.initAds()

        // Reading the lazy delegate's value creates the manager if it does not exist yet; each
        // item is then executed in list order.
        val appLockManager = AppLockManager.`lazyInstance$delegate`.value as AppLockManager
        for (handler in appLockManager.items) {
            (handler as com.dorvilia.manager.easy.applock.ActionCallback).execute()
        }
        // The lock state is refreshed before the preference listener is registered, so the
        // listener only reacts to changes made after that point.
        appLockManager.refreshLockState()
        AppLockPrefs.getPrefs(appLockManager.app).registerOnSharedPreferenceChangeListener(appLockManager.lockHandler)

        FileScanManager.getInstance().context = this
        // The toolbar notification comes up 2 s after the start
        Handler(Looper.getMainLooper()).postDelayed({ NotificationHelper.updateKeepService(false) }, 2000L)

        // Locking on the class makes sure a single observer is created and added to the process
        // lifecycle.
        synchronized(AppStateObserver::class.java) {
            if (AppStateObserver.instance == null) {
                val observer = AppStateObserver(this)
                AppStateObserver.instance = observer
                ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
            }
        }
        AppStateObserver.registerComponent(ComponentName(applicationContext, EasyFirstScreenActivity::class.java))
        AppStateObserver.registerComponent(ComponentName(applicationContext, EasyNotifySettingGuideActivity::class.java))
        AppStateObserver.registerComponent(ComponentName(applicationContext, EasyNtfabcActivity::class.java))
        val context = applicationContext
        // Each name is built from a class-name string, so the set can hold activities of ad SDKs
        // that the app does not reference directly.
        val adActivities = setOf(
            ComponentName(context, "com.google.android.gms.ads.AdActivity"),
            ComponentName(context, "com.applovin.adview.AppLovinFullscreenActivity"),
            ComponentName(context, "com.applovin.adview.AppLovinFullscreenThemedActivity"),
            ComponentName(context, "com.applovin.sdk.AppLovinWebViewActivity"),
            ComponentName(context, "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity"),
            ComponentName(context, "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity"),
            ComponentName(context, "com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity"),
            ComponentName(context, "com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity"),
            ComponentName(context, "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity")
        )
        for (name in adActivities) {
            AppStateObserver.registerComponent(name)
        }
        AppStateObserver.registerComponent(ComponentName(applicationContext, EasyRouteActivity::class.java))

        // RemoteConfigPages.configFlow is collected with id 0; the other collectors use 1 and 2.
        CoroutineScope(Dispatchers.Main).launch {
            RemoteConfigPages.configFlow.collect(StartupCollector(0, this@App))
        }

        // The in-memory value is tried first, then the stored one; only when both are 0 is the
        // current time used and saved. So after 0 in memory and 0 in the prefs, a time such as
        // 1700000000000 is both set and written.
        if (InstallTime.firstInstallTime == 0L) {
            val sharedPreferences = getSharedPreferences(AppConfig.prefsName, MODE_PRIVATE)
            InstallTime.firstInstallTime = sharedPreferences.getLong(AppConfig.installTimeKey(), 0L)
            if (InstallTime.firstInstallTime == 0L) {
                InstallTime.firstInstallTime = System.currentTimeMillis()
                sharedPreferences.edit().putLong(AppConfig.installTimeKey(), InstallTime.firstInstallTime).apply()
            }
        }
    }

    companion object {
        lateinit var instance: App

        @JvmStatic
        fun isAuditEnabled(): Boolean {
            // getAuditLevel returns 1 when no config has been cached, so auditing counts as on
            // until a config says otherwise.
            return getAuditLevel() != 0
        }

        @JvmStatic
        fun loadStringSet(): LinkedHashSet<String>? {
            try {
                val jSONArray = JSONArray(RemoteConfigPages.getString(AppConfig.stringSetKey))
                val length = jSONArray.length()
                if (length > 0) {
                    val hashSet = LinkedHashSet<String>()
                    for (i in 0 until length) {
                        jSONArray.optString(i)
                            .takeIf { it.isNotEmpty() }
                            ?.let(hashSet::add)
                    }
                    return hashSet
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        @JvmStatic
        fun getAuditLevel(): Int {
            RemoteConfigPages.ensureLoaded()
            val configApi: CachedRestApi = RemoteConfigPages.configApi
            val json: JSONObject? = configApi.memoryCache ?: configApi.loadDiskCache()
            return json?.optInt("audit") ?: 1
        }
    }
}
