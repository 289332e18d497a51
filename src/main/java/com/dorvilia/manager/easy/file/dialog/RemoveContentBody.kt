/*
 * A two-button confirmation panel: a heading, a message, a filled button whose label includes
 * itemCount, and an outlined button below it. Tapping either button only invokes the matching
 * callback passed to the constructor. Closing the panel and acting on the choice are left to
 * whoever supplies those callbacks.
 */
package com.dorvilia.manager.easy.file.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickableScaled

/**
 * itemCount is used only as the format argument of the confirm label, and the callbacks take no
 * arguments, so callers must capture any state they need.
 */
class RemoveContentBody(
    private val itemCount: Int,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
) {
    /**
     * The operator form lets a holder render an instance by calling it like a function with a
     * column scope.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // background comes before padding, so the white fill covers the padded area; the two
        // padding calls add up to 20dp on each side, 20dp on top and 24dp at the bottom.
        Column(
            modifier = Modifier
                .background(AppColors.ColorWhite)
                .padding(horizontal = 20.dp)
                .padding(top = 20.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(R.string.qs),
                color = AppColors.ColorBlackStrong,
                fontSize = 18.sp,
                fontFamily = AppFonts.BoldFontFamily,
                lineHeight = 26.sp
            )
            // The 12dp top padding separates the message from the heading.
            Text(
                text = stringResource(R.string.qr),
                modifier = Modifier.padding(top = 12.dp),
                color = AppColors.ColorBlackStrong,
                fontSize = 14.sp,
                fontFamily = AppFonts.RegularFontFamily,
                lineHeight = 20.sp
            )

            // Padding is applied before background and clickableScaled, so the gradient pill and
            // its tap area are both inset a further 4dp per side; a 20dp corner radius on a 40dp
            // height makes fully rounded ends.
            Box(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .padding(horizontal = 4.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFFF6417),
                                Color(0xFFFF2549),
                            )
                        ),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .clickableScaled(
                        onClick = {
                            onConfirm()
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // itemCount is passed as a format argument of the string resource, so a count of 3
                // is inserted wherever that resource places its first argument.
                Text(
                    text = stringResource(R.string.qq, itemCount),
                    color = AppColors.ColorWhite,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.BoldFontFamily
                )
            }
            val context = LocalContext.current
            // Same size, inset and corner radius as the confirm button, but drawn as a 1dp
            // outline, and set 12dp below the confirm button.
            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = 4.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .border(width = 1.dp, color = AppColors.ColorBlack30, shape = RoundedCornerShape(20.dp))
                    .clickableScaled(onClick = {
                        onCancel()

                    }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.fe),
                    color = AppColors.ColorSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.BoldFontFamily
                )
            }

        }
    }
}
