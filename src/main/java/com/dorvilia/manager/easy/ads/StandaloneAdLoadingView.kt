/*
 * Draws a full-screen loading overlay while an ad loads: a dimmed backdrop with a white rounded
 * card in the middle that holds a spinning icon and a caption from a string resource. One infinite
 * transition produces a rotation angle that redraws the icon on every frame. The function is an
 * extension on AnimatedVisibilityScope, so it can only be called inside an AnimatedVisibility
 * content block, although the body uses nothing from that scope.
 */
package com.dorvilia.manager.easy.ads

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.R
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

// Simple loading view for ads
@Composable
fun AnimatedVisibilityScope.StandaloneAdLoadingView(
    @StringRes textResId: Int
) {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // The angle goes from 0 to 360 degrees linearly over 2000 ms, so at 500 ms it is 90. Restart
    // then jumps back to 0, which looks the same as 360, so the spin never visibly stops.
    val angle by
    infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            RepeatMode.Restart
        ),
        label = ""
    )

    // The backdrop fills the parent and centers the card, and the card spans the full width minus
    // 20 dp on each side.
    Box(
        Modifier
            .fillMaxSize()
            .background(AppColors.ColorBlack60)
            .clickable(enabled = false) {},
        contentAlignment = Alignment.Center
    ) {
        // Center content
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(80.dp)
                .background(AppColors.ColorWhite, RoundedCornerShape(24.dp))
                .align(Alignment.Center)
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The card's first 20 dp padding sits outside its white background and the second 24
            // dp sits inside it, so the icon begins 24 dp from the card's edge. Each child aligns
            // itself CenterVertically, which overrides the Row's Top alignment inside the 80 dp
            // card.
            Image(
                painterResource(R.drawable.ns),
                contentDescription = "loading ads",
                Modifier
                    .size(32.dp)
                    .rotate(angle)
                    .align(Alignment.CenterVertically)
            )
            // The caption starts 12 dp after the 32 dp icon, and textResId must name a string
            // resource that exists.
            Text(
                stringResource(textResId),
                Modifier
                    .padding(start = 12.dp)
                    .align(Alignment.CenterVertically),
                color = AppColors.ColorBrand,
                fontSize = 16.sp,
                fontFamily = AppFonts.RegularFontFamily
            )
        }
    }
}
