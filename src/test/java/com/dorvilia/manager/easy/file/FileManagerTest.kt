package com.dorvilia.manager.easy.file

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.dorvilia.manager.easy.OnScreen
import com.dorvilia.manager.easy.file.audio.EasyFileAudioActivity
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.download.EasyFileDownloadActivity
import com.dorvilia.manager.easy.file.image.EasyFileImageActivity
import com.dorvilia.manager.easy.file.preview.EasyFilePreviewActivity
import file.util.getExtensionWeight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.dorvilia.manager.easy.file.FileScreens.app
import com.dorvilia.manager.easy.file.FileScreens.file
import com.dorvilia.manager.easy.file.FileScreens.found
import com.dorvilia.manager.easy.file.FileScreens.open
import com.dorvilia.manager.easy.file.FileScreens.reset
import com.dorvilia.manager.easy.file.FileScreens.scan
import com.dorvilia.manager.easy.file.FileScreens.tap
import com.dorvilia.manager.easy.file.FileScreens.texts
import com.dorvilia.manager.easy.file.FileScreens.waitFor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FileManagerTest {
    @Before
    fun storage() = reset()

    @Test
    fun scanOpensTheResultScreenOfTheTypeWithItsFiles() {
        file("Music/a.mp3"); file("Music/tiny.mp3", 100); file("Movies/v.mp4"); file("Documents/d.pdf"); file("Download/x.apk")
        val next = scan(FileType.Audio)
        assertEquals(EasyFileAudioActivity::class.java.name, next.component!!.className)
        assertEquals(FileType.Audio.ordinal, next.getIntExtra("file_type", -1))
        // Files of 1 KiB or less are left out
        assertEquals(listOf("a.mp3"), found())
    }

    @Test
    fun eachTypeKeepsTheFilesOfItsBitInTheExtensionTable() {
        listOf(FileType.Image to "jpg", FileType.Video to "mp4", FileType.Audio to "mp3", FileType.Doc to "pdf", FileType.Apk to "apk")
            .forEach { (type, ext) -> assertEquals(type.name, FileScanManager.getTypeMask(type), getExtensionWeight("a.$ext")) }
        file("DCIM/p.jpg"); file("Movies/v.mp4"); file("Documents/d.pdf"); file("Documents/z.zip"); file("Apps/x.apk"); file("Download/n.bin")
        mapOf(FileType.Video to listOf("v.mp4"), FileType.Doc to listOf("d.pdf"), FileType.Apk to listOf("x.apk"),
            FileType.Image to listOf("p.jpg"), FileType.Download to listOf("n.bin")).forEach { (type, names) ->
            scan(type)
            assertEquals(type.name, names, found())
        }
    }

    @Test
    fun audioScreenShowsTheSizesDeletesTheSelectedFilesAndBackLeaves() {
        val a = file("Music/a.mp3"); val b = file("Music/b.mp3", 1536)
        val screen = open(EasyFileAudioActivity::class.java, scan(FileType.Audio))
        assertTrue(texts(screen).containsAll(listOf("a.mp3", "b.mp3", "2KB", "1.50KB")))
        tap(screen, "Select all")
        tap(screen, "Delete")
        tap(screen, "Delete")
        waitFor { !a.exists() && !b.exists() }

        val again = open(EasyFileAudioActivity::class.java, Intent(app, EasyFileAudioActivity::class.java).putExtra("file_type", FileType.Audio.ordinal))
        again.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        tap(again, "Quit")
        assertTrue(again.isFinishing)
    }

    @Test
    fun imageScreenShowsFolderTabsDeletesAndOpensThePreview() {
        val camera = file("DCIM/c.jpg"); val shot = file("Pictures/s.png"); val saved = file("Download/Pictures/x.jpg")
        val screen = open(EasyFileImageActivity::class.java, scan(FileType.Image))
        assertTrue(texts(screen).containsAll(listOf("All", "DCIM", "Pictures", "Download")))
        tap(screen, "Pictures")
        val viewModel = androidx.lifecycle.ViewModelProvider(screen)[com.dorvilia.manager.easy.file.image.FileImageViewModel::class.java]
        assertEquals(listOf("s.png"), viewModel.items.map { it.media.title })
        tap(screen, "Select all")
        tap(screen, "Delete")
        tap(screen, "Delete")
        waitFor { !shot.exists() }
        assertTrue(camera.exists() && saved.exists())

        tap(screen, "All")
        com.dorvilia.manager.easy.file.audio.AudioPreviewAction(FileType.Image, viewModel.items, screen, 0, 2).invoke()
        assertEquals(EasyFilePreviewActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun downloadScreenListsTheDownloadsAndDeletesThem() {
        val x = file("Download/x.apk"); val n = file("Download/n.txt")
        val screen = open(EasyFileDownloadActivity::class.java, scan(FileType.Download))
        waitFor { texts(screen).containsAll(listOf("x.apk", "n.txt")) }
        tap(screen, "Select all")
        tap(screen, "Delete")
        tap(screen, "Delete")
        waitFor { !x.exists() && !n.exists() }
    }

    @Test
    fun previewPagesThroughTheFilesAndDeletesOne() {
        val a = file("Music/a.mp3"); val b = file("Music/b.mp3")
        scan(FileType.Audio)
        FileManageUtils.fileList = FileManageUtils.filterMediaItems(FileManageUtils.selectedItems).sortedBy { it.title }.let { ArrayList(it) }
        val preview = open(EasyFilePreviewActivity::class.java, Intent(app, EasyFilePreviewActivity::class.java).putExtra("file_type", FileType.Audio.ordinal).putExtra("file_preview_position", 1))
        assertTrue(texts(preview).containsAll(listOf("2/2", "b.mp3")))
        tap(preview, "Delete")
        waitFor { !b.exists() }
        assertTrue(a.exists())
        // A finger held mid-swipe: the page coming in shows its own file
        val window = OnScreen.top(preview); val down = SystemClock.uptimeMillis()
        for (step in 0..10) MotionEvent.obtain(down, down + step * 10L, if (step == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE,
            window.width * (0.2f + step * 0.06f), window.height / 2f, 0).also { window.dispatchTouchEvent(it); it.recycle() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(preview).toString(), texts(preview).containsAll(listOf("a.mp3", "b.mp3")))
    }
}
