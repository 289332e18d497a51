package com.dorvilia.manager.easy.ui.common

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * Draws the bitmap from the top left corner, scaled to the full width while keeping its aspect ratio.
 */
class ImageBackgroundDrawer(private val bitmap: ImageBitmap, private val position: Int) :
    (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val dw = scope.size.width
        val h = bitmap.height
        // Example: a 1080px wide area and a 540x300 bitmap give factor 2 and a 1080x600 image. The
        // image is not clipped or stretched to the area's height.
        val factor = dw / bitmap.width
        val targetHeight = h * factor
        scope.drawImage(
            bitmap,
            dstSize = IntSize(dw.roundToInt(), targetHeight.roundToInt())
        )
    }


}
