/*
 * Renders a white rounded card with a centred bold message, a gradient button and an outlined
 * button, plus an image placed over the card's top edge. The message's string resource comes from
 * the view model held in uiState. Each button's click handler is built from the passed-in states
 * and context.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.R
import app.ui.theme.AppFonts.BoldFontFamily
import app.ui.theme.AppColors.ColorBlackStrong
import app.ui.theme.AppColors.ColorInfo
import app.ui.theme.AppColors.ColorAccent as ColorWarning

@Composable
fun FloatWindowGuideContent(
    uiState: MutableState<AppLockViewModel>,
    appContext: Context,
    gradientStartColor: State<*>,
) {
    // Without keys, this keeps the object read from uiState.value on first composition, even if
    // uiState.value is later replaced. Because showOverlayHint.value is read during composition
    // below, changes to that value still trigger recomposition.
    val showOverlayHint = remember { uiState.value.showOverlayHint }
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp), contentAlignment = Alignment.TopStart) {
        // The 52dp top padding is outside the clip, so the white card starts 52dp below the outer
        // Box's top. Clipping before background rounds the fill, and the padding added after
        // background only insets the card's content.
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 52.dp).clip(RoundedCornerShape(16.dp)).background(Color.White)
                .padding(horizontal = 24.dp).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 60dp top padding pushes the message down inside the card, below the image that
            // is drawn over the card's top edge.
            Text(
                text = stringResource(showOverlayHint.value),
                modifier = Modifier.fillMaxWidth().padding(top = 60.dp),
                style = TextStyle(
                    color = ColorBlackStrong,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    fontFamily = BoldFontFamily,
                    lineHeight = 20.sp
                )
            )

            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp).height(40.dp)
                    .clip(RoundedCornerShape(12.dp)).background(
                        brush = Brush.horizontalGradient(listOf(ColorWarning, ColorInfo))
                    ).clickable(onClick = remember(uiState, appContext, gradientStartColor) {
                        LockScreenActions(appContext, uiState, gradientStartColor, 0)
                    }),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(R.string.bu),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = BoldFontFamily
                    ),
                )
            }

            // This second button has a 1dp border and no fill. Its click handler is keyed only on
            // gradientStartColor and receives 1 where the gradient button's handler receives 0.
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp).height(40.dp)
                    .border(1.dp, Color(4289309097), RoundedCornerShape(12.dp))
                    .clickable(onClick = remember(gradientStartColor) { StateInvokeAction(gradientStartColor, 1) as () -> Unit }),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(R.string.bt),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color(4287269514),
                        fontSize = 14.sp,
                        fontFamily = BoldFontFamily
                    ),
                )
            }
        }

        // Declared after the Column, so it is drawn on top of the card, aligned to the outer Box's
        // top centre rather than to the card.
        Image(painterResource(R.drawable.lz), contentDescription = null, modifier = Modifier.align(Alignment.TopCenter))
    }
}
