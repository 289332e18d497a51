package com.dorvilia.manager.easy

import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import speedserver.SpeedTestServer
import java.io.File
import java.time.Duration
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.config.RemoteConfigUpdateListener
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import org.json.JSONObject
import org.robolectric.shadows.ShadowToast
import com.dorvilia.manager.easy.util.AppConfig
import com.dorvilia.manager.easy.util.SpeedWatch
import kotlinx.coroutines.Job
import org.robolectric.util.ReflectionHelpers
import kotlin.coroutines.Continuation
import install.InstallTime
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import java.util.Date
import java.util.concurrent.Executors

/**
 * The start command (README): plays the phone's, its servers' and the user's part. It takes the phone's storage, packages
 * and permissions and the servers' answers from system properties, opens the launcher activity, then takes the steps of
 * phone.steps in order (launch, open, tap, swipe, screen), prints the texts of each screen it reaches and the
 * notifications the app posts, writes a PNG of the screen to phone.out, and at the end copies the phone's storage out
 * to phone.storage-out. The app's screens stand in a stack, as in a task: the one on top runs while the app is in front
 * and the screen is on, and when it finishes the one under it comes back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [Phone.Traffic::class, Phone.Stats::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PhoneRun {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val screens = mutableListOf<ActivityController<Activity>>()
    private val current get() = screens.lastOrNull()?.get()
    private var shot = 0
    private var toasts = 0
    private val notifications = mutableListOf<Notification>()
    // The app's services that run, by class, and the start commands they were given
    private val services = mutableMapOf<String, ServiceController<*>>()
    private var starts = 0
    // The user went Home (the app is in the background), the screen is off
    private var away = false
    private var off = false

    private fun prop(name: String) = System.getProperty("phone.$name").orEmpty()
    private fun list(name: String) = prop(name).split('|').map { it.trim() }.filter { it.isNotEmpty() }

    @Test
    fun run() {
        // The phone (Phone.kt): its storage, figures and Wi-Fi, the user's apps with their use today, grants and
        // other apps' notifications. The Wi-Fi has a loopback address, so that a network scan probes only this machine.
        // Its storage is a folder of its own (the app is made after it, as a phone's app sees its storage from the start)
        Phone.storage(RuntimeEnvironment.getTempDirectory().create("sdcard").toFile())
        prop("storage").takeIf { it.isNotEmpty() }?.let { File(it).copyRecursively(Environment.getExternalStorageDirectory(), true) }
        fun gb(name: String, default: Pair<Double, Double>) = prop(name).split(':').takeIf { it.size == 2 }?.let { it[0].toDouble() to it[1].toDouble() } ?: default
        Phone.figures(gb("disk", 128.0 to 40.0), gb("ram", 8.0 to 3.0))
        Phone.battery(prop("battery").toIntOrNull() ?: 80)
        Phone.wifi()
        list("packages").forEach { it.split(':', limit = 2).let { p -> Phone.install(p[0], p.getOrElse(1) { p[0] }) } }
        list("usage").forEach { spec ->
            val (pkg, minutes, launches, mobile, wifi) = spec.split(':')
            Phone.usage(pkg, (minutes.toDouble() * 60_000).toLong(), launches.toInt(), (mobile.toDouble() * 1e6).toLong(), (wifi.toDouble() * 1e6).toLong())
        }
        Phone.grant(*list("grant").toTypedArray())
        list("notify").forEach { it.split(':', limit = 3).let { n -> Phone.notify(n[0], n[1], n.getOrElse(2) { "" }) } }
        // An app installed DAYS ago: its first launch's time, where the app keeps it, and the consent-info update that launch
        // made, which the consent SDK keeps
        prop("installed").toLongOrNull()?.let { days ->
            InstallTime.firstInstallTime = System.currentTimeMillis() - days * 86_400_000
            app.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE).edit().putLong(AppConfig.installTimeKey(), InstallTime.firstInstallTime).commit()
            UserMessagingPlatform.getConsentInformation(app).requestConsentInfoUpdate(null, null, {}, {})
        }
        // The speed test's server is the stand-in on 127.0.0.1.
        SpeedTestServer(0, 8L shl 20, 0).pointApp()

        // Frames come only as the clock runs, one each 16 ms as on a phone, so that an endless animation (Lottie) can't keep
        // the looper busy forever as an activity starts
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        OnScreen.drawn = true
        servers()
        // The phone runs the app's androidx.startup provider as the process starts (the process lifecycle: the app going to
        // the background and coming back); Robolectric would only when it is first asked for
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // An app crash ends the run, as it ends the app: its exception is printed first, and the storage copied out
        val crash = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            println("(the app crashed: $e)")
            e.printStackTrace(System.out)
            storageOut()
            System.out.flush()
            crash?.uncaughtException(thread, e)
        }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launcher)
        try {
            list("steps").forEach { step ->
                val (verb, arg) = step.substringBefore(' ') to step.substringAfter(' ', "")
                println("== $verb${if (arg.isEmpty()) "" else " \"$arg\""}")
                when (verb) {
                    // From Home the app comes back as it was (a hot start)
                    "launch" -> if (away && screens.isNotEmpty()) { front(true); runTop(true); settle() } else open(launcher)
                    "open" -> open(Intent(current ?: app, Class.forName(arg)))
                    "tap" -> {
                        if (!(!away && !off && OnScreen.tap(current!!, arg)) && !tapNotification(arg)) println("(no \"$arg\" on screen)")
                        settle()
                    }
                    "swipe" -> { swipe(arg); settle() }
                    // The power button: the phone tells the app that the screen goes off or on, and the app's screen stops or runs
                    "screen" -> {
                        if (arg == "off" && !off && !away) runTop(false)
                        off = arg == "off"
                        app.sendBroadcast(Intent(if (off) Intent.ACTION_SCREEN_OFF else Intent.ACTION_SCREEN_ON))
                        if (!off && !away) runTop(true)
                        settle()
                    }
                }
            }
        } finally {
            storageOut()
        }
    }

    private fun storageOut() = prop("storage-out").takeIf { it.isNotEmpty() }?.let {
        File(it).deleteRecursively()
        Environment.getExternalStorageDirectory().copyRecursively(File(it), true)
        println("== storage copied to $it")
    }

    // The servers' answers, kept where the app keeps what they sent: the config server's in the app's cache of it (in
    // memory: its disk copy is filed under the MD5 of the request URL, which is blank here), for the answer's ttl as the
    // app's own fetch does; Firebase Remote Config's as fetched and activated values, which Firebase then announces to the
    // app's update listener, as on a config update.
    private fun servers() {
        prop("config-server").takeIf { it.isNotEmpty() }?.let { file ->
            val answer = JSONObject(File(file).readText())
            RemoteConfigPages.configApi.memoryCache = answer.put("_cacheExpireTimestamp", System.currentTimeMillis() + answer.optLong("ttl"))
        }
        prop("remote-config").takeIf { it.isNotEmpty() }?.let { file ->
            val values = JSONObject(File(file).readText())
            val configs = JSONObject().apply { values.keys().forEach { put(it, values.get(it).toString()) } }
            val name = "frc_${FirebaseApp.getInstance().options.applicationId}_firebase_%s.json"
            listOf("fetch", "activate").forEach { type ->
                val stored = ConfigCacheClient.getInstance(Executors.newSingleThreadExecutor(), ConfigStorageClient.getInstance(app, name.format(type)))
                    .put(ConfigContainer.newBuilder().replaceConfigsWith(configs).withFetchTime(Date()).build())
                while (!stored.isComplete) Thread.sleep(10)
            }
            RemoteConfigUpdateListener().onUpdate(ConfigUpdate.create(values.keys().asSequence().toSet()))
        }
    }

    // A finger's swipe across the middle of the top window towards left, right, up or down; "back" is the back gesture,
    // which the dialog on top takes first; "home" the home gesture (the app's screen stops, the app goes to the background)
    private fun swipe(direction: String) {
        val activity = current?.takeIf { !away && !off } ?: return println("(the app isn't on screen)")
        if (direction == "back") return OnScreen.dialogs(activity).lastOrNull()?.onBackPressed() ?: activity.onBackPressed()
        if (direction == "home") return runTop(false).also { front(false) }
        val (dx, dy) = mapOf("left" to (-1 to 0), "right" to (1 to 0), "up" to (0 to -1), "down" to (0 to 1))[direction]
            ?: return println("(swipe left, right, up, down, back or home)")
        val window = OnScreen.top(activity)
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
            window.width * (0.5f + dx * step * 0.06f), window.height * (0.5f + dy * step * 0.06f), 0)
            .also { window.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            touch(MotionEvent.ACTION_MOVE, step)
        }
        touch(MotionEvent.ACTION_UP, 10)
    }

    private fun open(intent: Intent) {
        push(intent)
        settle()
    }

    // The activity opens over the app's top screen, which pauses, then stops; from the background the app comes to the
    // front. A singleTask activity that is open already takes the intent, and the screens over it close; with
    // FLAG_ACTIVITY_CLEAR_TASK every screen closes.
    private fun push(intent: Intent) {
        val under = screens.lastOrNull()?.takeIf { !away && !off }
        under?.pause()
        front(true)
        val clear = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
        val open = screens.lastOrNull { it.get().javaClass.name == intent.component!!.className }
            ?.takeIf { !clear && app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK }
        val over = (if (clear) screens.toList() else if (open == null) emptyList() else screens.takeLastWhile { it !== open }).onEach { it.get().finish() }
        screens -= over
        if (open == null) screens += Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        else (if (open === under) open else open.restart()).newIntent(intent).resume()
        under?.takeIf { it !== open }?.stop()
        over.forEach { it.destroy() }
    }

    // The top screen starts and resumes, or pauses and stops
    private fun runTop(on: Boolean) {
        screens.lastOrNull()?.let { if (on) it.restart().resume() else it.pause().stop() }
    }

    // The app in the front or in the background, as the phone ranks its process
    private fun front(on: Boolean) {
        away = !on
        app.getSystemService(ActivityManager::class.java)!!.runningAppProcesses.forEach {
            it.importance = if (on) ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND else ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }
    }

    // Finished screens close: the one on top (shown a last time) pauses, the one under it comes back, then it stops and
    // goes; with none left the app is in the background
    private fun close() {
        val gone = screens.filter { it.get().isFinishing }.takeIf { it.isNotEmpty() } ?: return
        val top = screens.last().takeIf { it in gone && !away && !off }
        if (top != null) show()
        screens -= gone
        top?.pause()?.also { runTop(true) }?.stop()
        gone.forEach { it.destroy() }
        if (screens.isEmpty()) front(false)
    }

    // What a notification shows: its title and text, and the texts of its own layout (the heads-up's, else the expanded one's)
    private val shows = mutableMapOf<Notification, List<String>>()
    private fun layout(notification: Notification) =
        (notification.headsUpContentView ?: notification.bigContentView ?: notification.contentView)?.apply(app, FrameLayout(app))
    private fun texts(notification: Notification) = shows.getOrPut(notification) { (listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).map { notification.extras.getCharSequence(it) } +
        layout(notification)?.let { layout -> OnScreen.views(layout).filterIsInstance<TextView>().map { it.text } }.orEmpty())
        .mapNotNull { it?.toString()?.takeIf(String::isNotBlank) }.distinct() }

    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    // A tap on a notification that shows the text sends, as the phone does, the pending intent of the button of its own
    // layout that shows it (which RemoteViews keeps in the view's tag), else its content intent, and then takes the
    // notification away when it cancels itself
    private fun tapNotification(text: String): Boolean {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val tapped = manager.activeNotifications.lastOrNull { text in texts(it.notification) } ?: return false
        val button = layout(tapped.notification)?.let { OnScreen.views(it) }?.lastOrNull { (it as? TextView)?.text?.toString() == text }
        val tag = Class.forName("com.android.internal.R\$id").getField("pending_intent_tag").getInt(null)
        val own = generateSequence(button) { it.parent as? View }.firstNotNullOfOrNull { it.getTag(tag) as? PendingIntent }
        (own ?: tapped.notification.contentIntent)?.send()
        if (own == null && tapped.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(tapped.tag, tapped.id)
        return true
    }

    // Lets the clock run until the screen (its texts and picture) stays the same while no background work runs, following the
    // activities and services that the app starts. While background threads work (network, scans), the clock runs as fast as
    // real time.
    private fun settle() {
        var last = ""
        var lastPicture: Bitmap? = null
        var same = 0
        var calm = 0
        // at most 40 s of the phone's clock with no background work (an endless animation), 60 s of real time with it
        for (step in 0 until 600) {
            // background work: a coroutine or pool thread that runs a task, not waiting for one, or a coroutine's delay off
            // the main thread (the thread that keeps them lives while one is due)
            val busy = Thread.getAllStackTraces().any { (thread, stack) ->
                thread.name == "kotlinx.coroutines.DefaultExecutor" && delayed() ||
                    listOf("DefaultDispatcher-worker", "pool-").any { thread.name.startsWith(it) } &&
                    stack.none { it.methodName == "tryPark" || it.methodName == "getTask" }
            }
            if (!busy && ++calm > 160) break
            Thread.sleep(if (busy) 100 else 20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (busy) 100 else 250))
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { next ->
                if (next.component?.packageName == app.packageName) {
                    show()
                    push(next)
                    same = 0
                } else {
                    // The user comes back from the other app (the system's folder picker, a setting, the permission prompt, where
                    // the permission stays denied)
                    val asked = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.joinToString(prefix = " for ").orEmpty()
                    println("(the app opens $next$asked; back from it)")
                    screens.lastOrNull()?.pause()?.resume()
                }
            }
            // A service that the app starts is created at its first start and given each start command; one it stops goes
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.filter { it.component?.packageName == app.packageName }.forEach { intent ->
                @Suppress("UNCHECKED_CAST")
                services.getOrPut(intent.component!!.className) { Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create() }
                    .withIntent(intent).startCommand(0, ++starts)
            }
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService }.forEach { services.remove(it.component?.className)?.destroy() }
            close()
            val now = (current?.let { OnScreen.texts(it) }.orEmpty() + posted().flatMap { texts(it) }).joinToString("\n")
            val picture = current?.takeIf { !away && !off }?.let { picture(it) }
            if (now == last && picture?.sameAs(lastPicture) != false && !busy && ++same >= 8) break
            else if (now != last || picture?.sameAs(lastPicture) == false || busy) same = 0
            last = now
            lastPicture = picture
        }
        show()
    }

    // Whether a coroutine waits a delay off the main thread (kotlinx's DefaultExecutor keeps them), other than the keep-alive
    // service's speed watch (SpeedWatch), which waits 4 s between its samples for as long as the service runs
    private fun delayed() = runCatching {
        val executor = Class.forName("kotlinx.coroutines.DefaultExecutor").getField("INSTANCE").get(null)
        val tasks = ReflectionHelpers.getField<Any?>(executor, "_delayed\$volatile")?.let { ReflectionHelpers.getField<Array<Any?>?>(it, "a") }
        tasks.orEmpty().filterNotNull().any { task ->
            runCatching { ReflectionHelpers.getField<Continuation<*>>(task, "cont").context[Job] }.getOrNull().let { it == null || it !== SpeedWatch.watchJob }
        }
    }.getOrDefault(true)

    // The app's screen as the user sees it (only the dialog on top while one shows; Home or a dark screen while the app
    // isn't in front), and the notifications the app posted since
    private fun show() {
        val activity = current?.takeIf { !away && !off }
        val name = activity?.javaClass?.simpleName ?: if (off) "(screen off)" else "(home)"
        println("== screen ${++shot}: $name${if (activity?.isFinishing == true) " (finishing)" else ""}")
        if (activity != null) {
            if (OnScreen.dialogs(activity).isNotEmpty()) println("  -- dialog")
            OnScreen.texts(activity).forEach { println("  $it") }
            OnScreen.untexted(activity).size.takeIf { it > 0 }?.let { println("  [#1-#$it: items without text]") }
        }
        if (ShadowToast.shownToastCount() > toasts) println("  [toast] ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        posted().filter { it !in notifications }.forEach { println("  [notification] ${texts(it).joinToString(" | ")}"); notifications += it }
        picture(activity ?: return)?.let { bitmap ->
            val out = File(prop("out").ifEmpty { "phone" }, "%02d-%s.png".format(shot, name))
            out.parentFile.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  [${out.absolutePath}]")
        }
    }

    // The screen with each dialog over it, dimmed behind it, in the middle as its window is
    private fun picture(activity: Activity): Bitmap? {
        val windows = OnScreen.windows(activity)
        val view = windows.first()
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        windows.drop(1).forEach { dialog ->
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((view.width - dialog.width) / 2f, (view.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }
}
