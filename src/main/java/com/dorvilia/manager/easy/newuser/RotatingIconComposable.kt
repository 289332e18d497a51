/*
 * Shows an image that spins without end, making one full turn every 1.5 seconds at constant speed.
 */
package com.dorvilia.manager.easy.newuser

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.dorvilia.manager.easy.R

/**
 * It is declared with an AnimatedVisibilityScope receiver so it can be passed as
 * AnimatedVisibility content. The angle runs from 0 to 360 and then restarts, and since 360 and 0
 * are the same orientation the jump cannot be seen. FillBounds stretches the drawable to the
 * parent's full size without keeping its aspect ratio.
 */
val RotatingIconComposable: @Composable AnimatedVisibilityScope.() -> Unit = {
    // 定义无限旋转动画
    val infiniteTransition = rememberInfiniteTransition(label = "")
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1500, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = ""
    )

    Image(
        painter = painterResource(id = R.drawable.m_),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .rotate(angle),
        contentScale = ContentScale.FillBounds
    )
}
