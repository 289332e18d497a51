/*
 * Draws a full-screen launch layout with two independent layers: a brand image and name placed
 * about 30% down the screen, and a bottom block holding a title, a pill-shaped progress bar and an
 * optional underlined link to EasyPrivacyActivity. FirstScreenContent keeps no state of its own.
 * Callers advance the bar by recomposing it with a new progress value, which is read on a 0 to 100
 * scale.
 */
package com.dorvilia.manager.easy.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.main.settings.about.EasyPrivacyActivity
import com.dorvilia.manager.easy.file.common.clickable
import app.ui.theme.AppColors
import app.ui.theme.AppFonts.BoldFontFamily
import app.ui.theme.AppFonts.RegularFontFamily
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * 启动页等「品牌 + 进度 / 占位 + 可选隐私链接」布局
 */
@Composable
fun FirstScreenContent(progress: Float, titleRes: Int, showLinks: Boolean = true) {
    // The brand row fills the whole box, and the bottom column is aligned separately to
    // BottomCenter, so the two layers overlap instead of pushing each other around.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // This per-child alignment overrides the Row's Top alignment. Bias runs from -1 (top)
            // to 1 (bottom), so -0.4 places the column's top edge at 30% of the height left over
            // after the column, since (1 + -0.4) / 2 = 0.3.
            Column(
                modifier = Modifier.align(BiasAlignment.Vertical(-0.4f)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the logo as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(id = R.drawable.m6),
                    contentDescription = null,
                    modifier = Modifier.size(120.dp)
                )

              Text(
                  text = stringResource(R.string.cg),
                  modifier = Modifier.padding(top = 16.dp),
                  color = AppColors.ColorPositive,
                  fontSize = 36.sp,
                  fontFamily = BoldFontFamily,
              )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // titleRes is a string resource id chosen by the caller, shown just above the bar.
            Text(
                text = stringResource(id = titleRes),
                color = AppColors.ColorBlackStrong,
                fontSize = 15.sp,
                fontFamily = RegularFontFamily,
            )
            // 进度条轨道背景
            Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 40.dp, end = 40.dp, top = 18.dp, bottom = 43.dp)
                        .height(14.dp).background(AppColors.ColorShadowSoft, RoundedCornerShape(7f.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Padding is applied before height and background on the track, so the 14 dp pill
                // is drawn inside the 40 dp side insets. Its 7 dp radius is half its height. Both
                // spacers share the track width by weight: progress 25 gives weights 25 and 75, so
                // green fills a quarter. Compose rejects weights that are not above zero, so each
                // spacer is emitted only when its weight is positive.
                if (progress > 0f) {
                    Spacer(
                        modifier = Modifier.fillMaxHeight().background(AppColors.ColorSuccess, RoundedCornerShape(7f.dp)).weight(progress)
                    )
                }

                // At 100 or more only the filled spacer remains and the bar is full. At 0 or less
                // only this empty spacer is drawn.
                if (progress < 100f) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(100f - progress)
                    )
                }
            }
            // Links are shown by default. Callers pass false to hide them, for example on
            // placeholder screens.
            if (showLinks) {
                val context = LocalContext.current
                val privacy = context.getString(R.string.t4)
                val terms = context.getString(R.string.qu)
                // Tapping the text starts EasyPrivacyActivity with ACTION_PRIVACY_POLICY, using
                // the context taken from the composition.
                Text(
                    text = stringResource(id = R.string.qu),
                    modifier = Modifier
                        .padding(bottom = 24.dp)
                        .clickable { context.startActivity(android.content.Intent(context, EasyPrivacyActivity::class.java).setAction(EasyPrivacyActivity.ACTION_PRIVACY_POLICY)) },
                    color = AppColors.ColorBlack50,
                    fontSize = 15.sp,
                    fontFamily = RegularFontFamily,
                    textDecoration = TextDecoration.Underline,
                )
            }
        }

    }
}
