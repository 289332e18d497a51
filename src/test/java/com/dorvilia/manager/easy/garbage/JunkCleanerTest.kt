package com.dorvilia.manager.easy.garbage

import android.Manifest
import android.app.Activity
import android.content.SharedPreferences
import com.file.scanner.sdk.ScannerSdk
import org.robolectric.shadows.ShadowChoreographer
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.action.ActionDispatcher
import com.dorvilia.manager.easy.OnScreen
import com.dorvilia.manager.easy.Phone
import com.dorvilia.manager.easy.garbage.all.EasyGiudaActivity
import com.dorvilia.manager.easy.garbage.all.GiudaViewModel
import com.dorvilia.manager.easy.garbage.baseui.ToggleItemAction
import com.dorvilia.manager.easy.garbage.cleaning.EasySybhuActivity
import com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity
import com.dorvilia.manager.easy.garbage.tiktok.TiktokCleanViewModel
import com.dorvilia.manager.easy.main.me.FunctionUsageStore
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
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JunkCleanerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var root: File

    private fun file(path: String, size: Int) = File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    // Lets the main looper and the scan's threads run until the condition holds
    private fun waitFor(condition: () -> Boolean) {
        repeat(400) { if (condition()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        fail("timed out")
    }

    private fun texts(activity: Activity) = OnScreen.texts(activity)

    private fun scanned(): EasyGiudaActivity {
        val activity = Robolectric.buildActivity(EasyGiudaActivity::class.java).setup().get()
        waitFor { activity.viewModel.groups.isNotEmpty() && !activity.viewModel.isBusy.value }
        return activity
    }

    @Before
    fun junk() {
        // The phone's storage, at the path the scanner took when it started
        root = File(ScannerSdk.externalStoragePath).apply { deleteRecursively(); mkdirs() }
        Phone.storage(root)
        // Frames wait for the clock, so the looping animations don't keep the looper busy
        ShadowChoreographer.setPaused(true)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // No scan in the last ten minutes (the app's start stores its install time in the same preferences)
        (GiudaViewModel.preferencesLazy.value as SharedPreferences).edit().remove(AppConfig.lastScanTimeKey.value as String).commit()
        file("cache/a.bin", 100)
        file("Android/data/com.gone.app/files/x.bin", 40)
        file("Download/old.apk", 30)
        file("logs/b.txt", 50)
        file("Download/keep.txt", 7)
    }

    @Test
    fun scanShowsTheGroupsWithTheirSizes() {
        val vm = scanned().viewModel
        assertEquals(
            listOf("Junk files" to 100L, "Cache files" to 40L, "APK files" to 30L, "Residual files" to 50L),
            vm.groups.map { it.name to it.size }
        )
        assertEquals(listOf(File(root, "cache").path), vm.groups[0].fileItems.map { it.path })
        assertEquals("220", vm.totalSize.value)
        assertEquals("B", vm.selectedCount.value)
    }

    @Test
    fun scanFindsTheHiddenThumbnailsFolderAsResidualFiles() {
        file("DCIM/.thumbnails/t.jpg", 60)
        val vm = scanned().viewModel
        assertEquals(listOf(File(root, "logs").path, File(root, "DCIM/.thumbnails").path).sorted(), vm.groups[3].fileItems.map { it.path }.sorted())
        assertEquals("Residual files" to 110L, vm.groups[3].name to vm.groups[3].size)
    }

    @Test
    fun cleanDeletesTheSelectedGroupsThenAnimatesToTheResult() {
        val activity = scanned()
        val vm = activity.viewModel
        ToggleItemAction(vm, vm.groups[2], 1).invoke()
        assertEquals("190B", vm.canClean.value)
        ActionDispatcher(21, vm, activity).invoke()
        waitFor { vm.resultLiveData.value == true }
        assertFalse(File(root, "cache").exists())
        assertFalse(File(root, "logs").exists())
        assertFalse(File(root, "Android/data/com.gone.app").exists())
        assertTrue(File(root, "Download/old.apk").exists() && File(root, "Download/keep.txt").exists())
        assertTrue(activity.isFinishing)
        // The activity log's junk figure adds up what was cleaned
        assertEquals(190L, FunctionUsageStore.getPreferences().getLong("gc" + AppConfig.cipherTextA, 0L))

        val cleaning = shadowOf(app).nextStartedActivity
        assertEquals(EasySybhuActivity::class.java.name, cleaning.component!!.className)
        Robolectric.buildActivity(EasySybhuActivity::class.java, cleaning).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600))
        val result = shadowOf(app).nextStartedActivity
        assertEquals(EasyBacddActivity::class.java.name, result.component!!.className)
        assertEquals("190B", result.getStringExtra("key_complete_title"))

        // The result page shows the freed size and opens one of its two recommended functions
        val page = Robolectric.buildActivity(EasyBacddActivity::class.java, result).setup().get()
        waitFor { texts(page).contains("190B") && page.getViewModel().fileItems.size == 2 }
        assertFalse(page.isFinishing)
        val function = page.getViewModel().fileItems[0].first
        val go = OnScreen.nodes(page).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(function.goActionDes) } }
        generateSequence(go) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(page.isFinishing)
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.contains("Easy"))
    }

    @Test
    fun onlySelectedFilesOfSelectedGroupsCountAndAreDeleted() {
        val vm = TiktokCleanViewModel()
        fun item(path: String, size: Int, selected: Boolean) = FileItem(path, null, size.toLong(), "", file(path, size).path, selected)
        vm.scannedItems += listOf(item("v/a.mp4", 100, true), item("v/b.mp4", 50, false))
        vm.groups += GarbageGroup("one", 150, "", true, vm.scannedItems)
        vm.groups += GarbageGroup("two", 30, "", false, listOf(item("w/c.mp4", 30, true)))
        assertEquals(180L, vm.isAllSelected.value)
        assertEquals(100L, vm.selectedBytes.value)
        vm.updateSelected(vm.scannedItems[1], false)
        assertEquals(150L, vm.selectedBytes.value)
        vm.cleanSelectedGarbage()
        waitFor { vm.resultLiveData.value == true }
        assertEquals(0, File(root, "v").list()!!.size)
        assertTrue(File(root, "w/c.mp4").exists())
    }

    @Test
    fun aSecondScanWithinTenMinutesIsSkipped() {
        val first = scanned()
        first.viewModel.checkPermission()
        val second = Robolectric.buildActivity(EasyGiudaActivity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertTrue(second.viewModel.groups.isEmpty())
        assertTrue(second.isFinishing)
        val result = shadowOf(app).nextStartedActivity
        assertEquals(EasyBacddActivity::class.java.name, result.component!!.className)
        assertEquals(app.getString(com.dorvilia.manager.easy.R.string.pl), result.getStringExtra("key_complete_title"))
    }
}
