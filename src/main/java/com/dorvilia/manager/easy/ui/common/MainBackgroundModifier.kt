/*
 * Builds a Modifier that fills the element with white and then draws behind its content using an
 * ImageBackgroundDrawer made from the main_bg drawable. It runs inside the caller's Composer, so
 * it opens its own replace groups and must close them in reverse order before returning. The
 * bitmap is loaded from resources on each call, but the drawer is kept in the composition and is
 * rebuilt only when a different bitmap instance arrives.
 */
package com.dorvilia.manager.easy.ui.common

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource

object MainBackgroundModifier : (Modifier, Composer, Int) -> Modifier {

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        p2: Int,
    ): Modifier {
        composer.startReplaceGroup(1264767358)
        val context = composer.consume(LocalContext)
        val resources = context.resources
        val bitmap: ImageBitmap =
            ImageBitmap.imageResource(
                resources, com.dorvilia.manager.easy.R.drawable.main_bg
            )
        val background = modifier
            .background(Color.White)
        // The draw lambda is remembered per bitmap.
        composer.startReplaceGroup(1617515119)
        val changed = composer.changedInstance(bitmap)
        var drawer: Any? = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered in this slot yet, as on first
        // composition; a new bitmap instance also forces a new drawer.
        if (changed || drawer === Composer.Empty) {
            drawer = ImageBackgroundDrawer(
                bitmap, 1
            )
            composer.updateRememberedValue(drawer)
        }
        composer.endReplaceGroup()
        // The remembered slot holds an Any?, so the drawer is cast back to the draw-lambda type
        // that drawBehind needs.
        @Suppress("UNCHECKED_CAST")
        val modify = background
            .drawBehind(
                drawer as DrawScope.() -> Unit
            )
        composer.endReplaceGroup()
        return modify
    }
}
