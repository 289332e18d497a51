package com.dorvilia.manager.easy.garbage.notification

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R

// The hint shown over the system notification-access settings: find the app and turn it on. A tap
// anywhere closes it.
class EasyNtfabcActivity : ComponentActivity() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    @Composable
    fun Scaffold() {
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val onClick = remember { DebouncedFinishAction(lastClickTime, this, 0) } as () -> Unit
        Box(
            Modifier.fillMaxSize().background(AppColors.ColorBlack60).clickable(onClick = onClick),
            contentAlignment = androidx.compose.ui.Alignment.BottomCenter
        ) {
            Column(
                Modifier.fillMaxWidth().padding(16.dp).background(AppColors.ColorWhite, RoundedCornerShape(16.dp)).padding(16.dp),
                horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            ) {
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.matches_animation))
                LottieAnimation(composition, Modifier.fillMaxWidth().height(120.dp), iterations = LottieConstants.IterateForever)
                Text(stringResource(R.string.cg), color = AppColors.ColorBlackStrong, fontSize = 18.sp, fontFamily = AppFonts.BoldFontFamily)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Scaffold() }
    }
}
