/*
 * Produces a Modifier that paints the ib drawable behind the element's content, stretched to its
 * full size. If the drawable cannot be loaded, the given modifier comes back unchanged. Two nested
 * remember slots inside the caller's Composer do the caching: the first holds the Drawable, keyed
 * on its resource id, and the second holds the draw lambda, keyed on that Drawable instance. As a
 * result, neither is recreated on recomposition unless its key changes.
 */
package com.dorvilia.manager.easy.ui.common

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.dorvilia.manager.easy.R

class NinePathDrawableModifier : (Modifier, Composer, Int) -> Modifier {

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        p2: Int
    ): Modifier {
        composer.startReplaceGroup(53308861)
        val context: Context = composer.consume(LocalContext)
        // The drawable is loaded once and remembered.
        composer.startReplaceGroup(-822037273)
        val changed = composer.changed(R.drawable.ib)
        var cached: Any? = composer.rememberedValue()
        if (changed || cached === Composer.Empty) {
            cached = ContextCompat.getDrawable(context, R.drawable.ib)
            composer.updateRememberedValue(cached)
        }
        val drawable = cached as Drawable?
        composer.endReplaceGroup()
        var result = modifier
        // When the drawable is null the second group is never opened, so the slot layout differs
        // between the two cases and nothing is drawn.
        if (drawable != null) {
            composer.startReplaceGroup(-822032417)
            val drawableChanged = composer.changedInstance(drawable)
            var drawer: Any? = composer.rememberedValue()
            if (drawableChanged || drawer === Composer.Empty) {
                val onDraw: DrawScope.() -> Unit = {
                    drawIntoCanvas { canvas ->
                        drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                        drawable.draw(canvas.nativeCanvas)
                    }
                }
                drawer = onDraw
                composer.updateRememberedValue(drawer)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            result = modifier.drawBehind(drawer as DrawScope.() -> Unit)
        }
        composer.endReplaceGroup()
        return result
    }
}
