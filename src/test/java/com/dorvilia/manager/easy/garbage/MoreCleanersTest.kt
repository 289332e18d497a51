package com.dorvilia.manager.easy.garbage

import android.Manifest
import android.content.SharedPreferences
import com.file.scanner.sdk.ScannerSdk
import org.robolectric.shadows.ShadowChoreographer
import android.os.Looper
import android.provider.Settings
import app.action.ActionDispatcher
import com.dorvilia.manager.easy.Phone
import com.dorvilia.manager.easy.ToolScreen
import com.dorvilia.manager.easy.flow.EasyFlowActivity
import com.dorvilia.manager.easy.garbage.cleaning.EasySybhuActivity
import com.dorvilia.manager.easy.garbage.notification.EasyNtfActivity
import com.dorvilia.manager.easy.garbage.notification.EasyNtfabcActivity
import com.dorvilia.manager.easy.garbage.notification.service.EasyNtfService
import com.dorvilia.manager.easy.garbage.tiktok.EasyTusxtActivity
import com.dorvilia.manager.easy.garbage.tiktok.TusxtActionCallback
import com.dorvilia.manager.easy.garbage.whatsapp.EasyWonxActivity
import com.dorvilia.manager.easy.garbage.whatsapp.WhatsAppActivityAction
import com.dorvilia.manager.easy.garbage.whatsapp.WhatsappViewModel
import com.dorvilia.manager.easy.util.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Phone.Traffic::class, Phone.Stats::class])
class MoreCleanersTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var root: File

    private fun file(path: String, size: Int) = File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    private fun install(name: String) = Phone.install(name, "App $name")

    private fun waitFor(condition: () -> Boolean) {
        repeat(400) { if (condition()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        fail("timed out")
    }

    @Before
    fun phone() {
        // The phone's storage, at the path the scanner took when it started
        root = File(ScannerSdk.externalStoragePath).apply { deleteRecursively(); mkdirs() }
        Phone.storage(root)
        // Frames wait for the clock, so the looping animations don't keep the looper busy
        ShadowChoreographer.setPaused(true)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        EasyNtfService.instance = null
        // No WhatsApp scan in the last ten minutes
        (WhatsappViewModel.preferences as SharedPreferences).edit().remove(AppConfig.lastWhatsappScanKey.value as String).commit()
    }

    @Test
    fun notificationCleanerListsOtherAppsNotificationsAndClearsThem() {
        install("com.chat.app")
        Phone.grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)
        Phone.notify("com.chat.app", "Hi")
        Phone.notify("com.chat.app", "Playing", ongoing = true)
        Phone.notify(app.packageName, "Own")
        val activity = Robolectric.buildActivity(EasyNtfActivity::class.java).setup().get()
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        val vm = activity.viewModel
        assertEquals(listOf("App com.chat.app"), vm.notificationItems.value.map { it.appName })
        assertTrue(vm.isEmptyState.value)
        ActionDispatcher(26, vm, activity).invoke()
        assertTrue(EasyNtfService.instance!!.activeNotifications.isEmpty())
        assertEquals(EasySybhuActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutListenerAccessTheGuideLeadsToTheSetting() {
        val screen = ToolScreen(EasyNtfActivity::class.java).apply { idle(100) }
        assertTrue(screen.texts().containsAll(listOf("Too many notifications?", "${screen.activity.viewModel.randomSeed.intValue} users cleaned their notifications")))
        assertTrue(screen.tap("Clean Now"))
        screen.idle(300)
        // The hint opens over the settings, which were opened first
        assertEquals(EasyNtfabcActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun tiktokCleanerScansItsFoldersAndDeletesTheSelectedVideos() {
        install(AppConfig.PKG_NAME_TIKTOK)
        val kept = file("Android/media/${AppConfig.PKG_NAME_TIKTOK}/a.mp4", 70)
        val cached = file("Android/data/${AppConfig.PKG_NAME_TIKTOK}/cache/b.mp4", 30)
        file("Android/data/${AppConfig.PKG_NAME_TIKTOK}/cache/note.txt", 5)
        val screen = Robolectric.buildActivity(EasyTusxtActivity::class.java).setup()
        val vm = screen.get().viewModel
        // Android 11+: the folder access is asked for first
        assertTrue(vm.isLoading.value)
        TusxtActionCallback(screen.get(), 5).invoke()
        assertEquals("android.intent.action.OPEN_DOCUMENT_TREE", shadowOf(app).nextStartedActivity.action)
        screen.pause().resume()
        waitFor { vm.scannedItems.size == 2 && !vm.isBusy.value }
        assertEquals(100L, vm.isAllSelected.value)
        vm.updateSelected(vm.scannedItems.first { it.path == kept.path }, true)
        assertEquals(30L, vm.selectedBytes.value)
        ActionDispatcher(27, vm, screen.get()).invoke()
        waitFor { !cached.exists() }
        assertTrue(kept.exists())
    }

    @Test
    fun whatsappCleanerAsksForTheFolderThenScansItsMedia() {
        install(AppConfig.PKG_NAME_WHATS_APP)
        val media = "Android/media/${AppConfig.PKG_NAME_WHATS_APP}/WhatsApp/Media"
        file("$media/WhatsApp Images/p.jpg", 60)
        val cache = file("$media/.Statuses/cache/s.tmp", 20)
        val screen = Robolectric.buildActivity(EasyWonxActivity::class.java).setup()
        val vm = screen.get().viewModel
        assertTrue(vm.isScanning.value)
        WhatsAppActivityAction(screen.get(), 7).invoke()
        screen.pause().resume()
        waitFor { vm.groups.size == 2 && !vm.isBusy.value }
        // The cache group takes paths holding "cache", which Robolectric's storage root itself
        // does ("external-cache"), so only the total is checked here
        assertEquals(80L, vm.isAllSelected.value)
        vm.cleanSelectedGarbage()
        waitFor { !cache.exists() && !File(root, "$media/WhatsApp Images/p.jpg").exists() }
    }

    @Test
    fun dataUsageListsTodaysBytesPerAppSorted() {
        install("com.small")
        install("com.big")
        Phone.usage("com.small", 0, 0, mobileBytes = 100, wifiBytes = 5_000)
        Phone.usage("com.big", 0, 0, mobileBytes = 900)
        Phone.grant(Manifest.permission.PACKAGE_USAGE_STATS)
        val vm = Robolectric.buildActivity(EasyFlowActivity::class.java).setup().get().getFlowViewModel()
        waitFor { vm.isScanFinished.value }
        val mobile = vm.firstPage.value
        assertEquals("1.0KB", mobile.title.value.text)
        assertEquals(listOf("com.big", "com.small"), mobile.list.take(2).map { it.pkgName })
        assertEquals(listOf("900 B", "100 B"), mobile.list.take(2).map { it.sizeFormat.text })
        assertEquals("com.small" to "5.0 KB", vm.secondPage.value.list.first().let { it.pkgName to it.sizeFormat.text })
    }
}
