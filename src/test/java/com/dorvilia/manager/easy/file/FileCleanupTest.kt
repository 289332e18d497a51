package com.dorvilia.manager.easy.file

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.ExifInterface
import com.dorvilia.manager.easy.file.FileScreens.app
import com.dorvilia.manager.easy.file.FileScreens.file
import com.dorvilia.manager.easy.file.FileScreens.open
import com.dorvilia.manager.easy.file.FileScreens.reset
import com.dorvilia.manager.easy.file.FileScreens.root
import com.dorvilia.manager.easy.file.FileScreens.scan
import com.dorvilia.manager.easy.file.FileScreens.tap
import com.dorvilia.manager.easy.file.FileScreens.texts
import com.dorvilia.manager.easy.file.FileScreens.waitFor
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.duplicate.DuplicateItem
import com.dorvilia.manager.easy.file.duplicate.EasyDuplicateDetailActivity
import com.dorvilia.manager.easy.file.duplicate.EasyFileDuplicateActivity
import com.dorvilia.manager.easy.file.privacy.EasyFilePrivacyActivity
import com.dorvilia.manager.easy.file.privacy.PrivacyItem
import com.dorvilia.manager.easy.file.similar.EasyFileSimilarActivity
import com.dorvilia.manager.easy.file.similar.SimilarGroup
import com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Random

// The three jobs run in classes of their own, so each starts in a JVM of its own (as each screen's list only
// draws its rows reliably in the first test of a JVM under Robolectric)

// An 8 by 8 grid of colour cells from the seed, with a little noise so the PNG is large
private fun picture(path: String, size: Int, seed: Long, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): File {
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val random = Random(seed)
    val paint = Paint()
    val cell = size / 8f
    for (row in 0 until 8) for (col in 0 until 8) {
        paint.color = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256))
        canvas.drawRect(col * cell, row * cell, (col + 1) * cell, (row + 1) * cell, paint)
    }
    val noise = Random(seed + size)
    for (x in 0 until size) for (y in 0 until size) {
        val c = bitmap.getPixel(x, y)
        val d = noise.nextInt(5) - 2
        bitmap.setPixel(x, y, Color.rgb((Color.red(c) + d).coerceIn(0, 255), (Color.green(c) + d).coerceIn(0, 255), (Color.blue(c) + d).coerceIn(0, 255)))
    }
    return File(root, path).apply { parentFile!!.mkdirs(); outputStream().use { bitmap.compress(format, 95, it) } }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DuplicateFilesTest {
    @Before
    fun storage() = reset()

    @Test
    fun duplicatesGroupSameContentAndTheDetailDeletesAllButTheBest() {
        val a = file("Download/a.bin"); val b = File(root, "Movies/b.bin").apply { parentFile!!.mkdirs(); writeBytes(a.readBytes()) }
        file("Music/c.bin", 3000)
        val list = open(EasyFileDuplicateActivity::class.java, scan(FileType.Duplicate).also {
            assertEquals(EasyFileDuplicateActivity::class.java.name, it.component!!.className)
        })
        // Only the content found twice makes a group
        val group = FileManageUtils.selectedItems.single() as DuplicateItem
        assertEquals(setOf(a.path, b.path), group.mediaList.map { it.path }.toSet())
        waitFor { texts(list).contains(group.title) }
        tap(list, group.title)
        val detail = open(EasyDuplicateDetailActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent)
        assertTrue(texts(detail).contains("Best"))
        val best = detail.uiState.files.single { it.best }.media.path
        tap(detail, "Select all")
        tap(detail, "Delete")
        tap(detail, "Delete")
        waitFor { !File(if (best == a.path) b.path else a.path).exists() }
        assertTrue(File(best).exists())
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SimilarPhotosTest {
    @Before
    fun storage() = reset()

    @Test
    fun similarPhotosGroupAResizedCopyAndDeleteTheOtherThanBest() {
        val big = picture("DCIM/p.png", 512, 1); val copy = picture("DCIM/p-small.png", 384, 1); val other = picture("DCIM/q.png", 512, 2)
        val intent = scan(FileType.Similar)
        assertEquals(EasyFileSimilarActivity::class.java.name, intent.component!!.className)
        val group = FileManageUtils.selectedItems.single() as SimilarGroup
        assertEquals(listOf(big.path, copy.path), group.entityList.map { it.media.path })
        assertTrue(group.entityList[0].isBest)
        val screen = open(EasyFileSimilarActivity::class.java, intent)
        waitFor { texts(screen).contains("2 photos") }
        tap(screen, "Select all")
        tap(screen, "Delete")
        tap(screen, "Delete")
        waitFor { !copy.exists() }
        assertTrue(big.exists() && other.exists())
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoLocationTest {
    @Before
    fun storage() = reset()

    @Test
    fun photoLocationIsFoundByMonthAndRemoved() {
        val located = picture("DCIM/gps.jpg", 128, 3, Bitmap.CompressFormat.JPEG)
        val older = picture("DCIM/gps-old.jpg", 128, 4, Bitmap.CompressFormat.JPEG)
        picture("DCIM/plain.jpg", 128, 5, Bitmap.CompressFormat.JPEG)
        listOf(located, older).forEach {
            ExifInterface(it.path).apply { setAttribute(ExifInterface.TAG_GPS_LATITUDE, "48/1,51/1,0/1"); setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N") }.saveAttributes()
        }
        older.setLastModified(located.lastModified() - 62L * 24 * 3600 * 1000)
        val intent = scan(FileType.Privacy)
        // One group a month, photos without a location left out
        assertEquals(listOf(1, 1), FileManageUtils.selectedItems.map { (it as PrivacyItem).mediaList.size })
        val screen = open(EasyFilePrivacyActivity::class.java, intent)
        waitFor { texts(screen).contains("Remove") }
        tap(screen, "Remove")
        tap(screen, "Remove (2)")
        var result: android.content.Intent? = null
        waitFor { result = shadowOf(app).nextStartedActivity; result != null }
        assertEquals(EasyBacddActivity::class.java.name, result!!.component!!.className)
        assertEquals("2 files processed", result!!.getStringExtra("key_complete_title"))
        listOf(located, older).forEach { assertNull(ExifInterface(it.path).getAttribute(ExifInterface.TAG_GPS_LATITUDE)) }
        assertTrue(screen.isFinishing)
    }
}
