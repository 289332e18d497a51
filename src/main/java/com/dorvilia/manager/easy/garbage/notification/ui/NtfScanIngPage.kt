/*
 * Shows a full-screen scanning state: a looping Lottie animation in the centre, a static image
 * drawn over it, and a line of text near the bottom. The animation pauses whenever the view
 * model's isSelectAll value is true.
 */
package com.dorvilia.manager.easy.garbage.notification.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.notification.NotificationViewModel
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

@Suppress("unused")
@Composable
fun NtfScanIngPage() {
  val lm = viewModel<NotificationViewModel>()
  Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
    // loadAnimation is a result holder whose value stays null until the raw resource is parsed, so
    // nothing is drawn before then.
    val loadAnimation = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scan_blue))

    // fillMaxWidth with aspectRatio(1f) gives a square as wide as the screen, for example 360.dp
    // by 360.dp, and Crop fills that square, cutting off whatever overflows.
    LottieAnimation(
        modifier = Modifier.align(Alignment.Center).fillMaxWidth().aspectRatio(1f),
        composition = loadAnimation.value,
        iterations = LottieConstants.IterateForever,
        isPlaying = !lm.isSelectAll.value,
        contentScale = ContentScale.Crop)

    // Declared after the animation, the image is drawn on top of it; a null contentDescription
    // leaves it out of accessibility.
    Image(
        modifier = Modifier.align(Alignment.Center),
        painter = painterResource(R.drawable.ou),
        contentDescription = null)

    Text(
        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 60.dp),
        text = stringResource(id = R.string.rl),
        color = AppColors.ColorPrimary,
        fontSize = 18.sp,
        fontFamily = AppFonts.RegularFontFamily)
  }
}
