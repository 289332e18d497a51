package scan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import battery.ui.DisplayPage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R

// The battery screen while it scans
@Composable
fun ScanningView() {
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        LottieAnimation(
            rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scan_blue)).value,
            Modifier.fillMaxWidth().aspectRatio(1f),
            iterations = LottieConstants.IterateForever
        )
        Text(stringResource(R.string.rl), Modifier.padding(top = 48.dp), color = AppColors.ColorPrimary, fontSize = 18.sp, fontFamily = AppFonts.RegularFontFamily)
    }
}

// The battery screen's result: the battery meter and its figures
@Composable
fun ScanResultView() = DisplayPage()
