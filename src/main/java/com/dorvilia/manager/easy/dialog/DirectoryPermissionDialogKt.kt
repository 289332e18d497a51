/*
 * Shows a full-width modal card while the caller's show flag is true: a heading, an illustration
 * with a label bar and a second image overlaid on its bottom edge, a second heading, and a
 * gradient button. DirectoryPermissionDialog decides whether the Dialog window exists and hands
 * the caller's callback unchanged to Content, which lays out the card. The button tap is the only
 * place that callback runs, and the card never hides itself, so the caller has to set show to
 * false.
 */
@file:JvmName("DirectoryPermissionDialogKt")

package com.dorvilia.manager.easy.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import app.ui.theme.AppColors
import app.ui.theme.AppFonts

import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickable

@Composable
fun DirectoryPermissionDialog(show: Boolean, onClick: () -> Unit) {
    // When show is false nothing is composed here and the Dialog window leaves the screen, so
    // recomposing with false is how the caller closes it.
    if (show) {
        // The dialog can only be left through the button in its content
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnClickOutside = true, usePlatformDefaultWidth = false)
        ) {
            Content(onClick)
        }
    }
}

/**
 * The Column's padding comes before its background, so the white rounded card is drawn inside a 52
 * dp top margin and 24 dp side margins rather than reaching the window edges.
 */
@Composable
fun Content(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 52.dp)
            .padding(horizontal = 24.dp)
            .background(color = AppColors.ColorWhite, shape = RoundedCornerShape(16.dp)),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The second stringResource call supplies the format argument for the first, so the text
        // of R.string.cg is substituted into R.string.bl.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 24.dp, end = 24.dp),
            text = stringResource(R.string.bl, stringResource(R.string.cg)),
            color = AppColors.ColorBlackStrong,
            fontFamily = AppFonts.BoldFontFamily,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 14.dp, end = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // With fillMaxWidth, aspectRatio sets the height to width / 1.76; for example, a 352
            // dp wide image is 200 dp tall, and that height fixes the size of the surrounding Box.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.76f),
                painter = painterResource(R.drawable.ow),
                contentDescription = null
            )

            // This 46 dp strip is aligned to the bottom of the image Box, so it is drawn over the
            // lower part of the illustration.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .height(46.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The 32 dp bar sits at the top of the 46 dp strip, inset 14 dp on each side,
                // which leaves 14 dp below it inside the strip.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp)
                        .height(32.dp)
                        .background(color = AppColors.ColorSuccess, shape = RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.bk),
                        color = AppColors.ColorWhite,
                        fontFamily = AppFonts.MediumFontFamily,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                }

                // It is declared after the bar, so it is drawn on top of the bar at the strip's
                // bottom-right corner.
                Image(
                    modifier = Modifier
                        .align(Alignment.BottomEnd),
                    painter = painterResource(R.drawable.ol),
                    contentDescription = null
                )
            }
        }

        // It uses the same R.string.cg argument as the first heading, so both headings insert the
        // same text.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 14.dp, end = 20.dp),
            text = stringResource(R.string.sq, stringResource(R.string.cg)),
            color = AppColors.ColorSuccess,
            fontFamily = AppFonts.BoldFontFamily,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )

        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding and height come before clickable and the background, so only the 48 dp
            // gradient area reacts to taps. The gradient runs from ColorDanger on the left to
            // ColorNegative on the right.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 14.dp, bottom = 24.dp)
                    .height(48.dp)
                    .clickable { onClick() }
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                AppColors.ColorDanger,
                                AppColors.ColorNegative
                            )
                        ), shape = RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.ns),
                    color = AppColors.ColorWhite,
                    fontFamily = AppFonts.BoldFontFamily,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
