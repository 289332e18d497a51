package app.image

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class PerceptualHashTest {

    // An 8 by 8 grid of grey cells whose shades come from the seed.
    private fun picture(size: Int, seed: Long): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val random = java.util.Random(seed)
        val cell = size / 8f
        val paint = Paint()
        for (row in 0 until 8) for (col in 0 until 8) {
            val shade = random.nextInt(256)
            paint.color = Color.rgb(shade, shade, shade)
            canvas.drawRect(col * cell, row * cell, (col + 1) * cell, (row + 1) * cell, paint)
        }
        return bitmap
    }

    @Test
    fun resizedCopyHashesCloseAndOtherPictureFar() {
        val original = PerceptualHash.computeHash(picture(64, 1), 0)
        val resized = PerceptualHash.computeHash(Bitmap.createScaledBitmap(picture(256, 1), 64, 64, true), 0)
        val other = PerceptualHash.computeHash(picture(64, 2), 0)
        assertTrue(PerceptualHash.hammingDistance(original, resized) <= 4)
        assertTrue(PerceptualHash.hammingDistance(original, other) > 10)
        assertEquals(-1L, PerceptualHash.computeHash(null, 0))
    }
}
