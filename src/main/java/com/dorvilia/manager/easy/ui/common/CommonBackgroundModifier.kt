/*
 * Builds a page background: fills it white, then draws a resource bitmap behind the content,
 * scaled to full width from the top left by ImageBackgroundDrawer.
 */
package com.dorvilia.manager.easy.ui.common

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import com.dorvilia.manager.easy.R

/**
 * @description: 背景图
 */
object CommonBackgroundModifier {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val res = LocalContext.current.resources
        val bgRes = ImageBitmap.imageResource(res, R.drawable.ie)
        // White comes first so any area below the scaled bitmap stays white.
        return modifier.background(Color.White)
            .drawBehind(remember(bgRes) {
                ImageBackgroundDrawer(bgRes, 0)
            })
    }

}
