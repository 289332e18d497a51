/*
 * Renders a dismissible Compose dialog card that reports its own appearance to analytics and sends
 * taps to two caller callbacks. NotificationPermissionDialog hosts NotifyGuideContent inside a
 * Dialog only while show is true. The content draws a white rounded card with a close icon, a
 * title and a gradient button, and overlays a header image on the card. The button calls onAction,
 * ignoring taps that come less than 500 ms after the last accepted one. The close icon and taps
 * outside the card call onDismiss.
 */
package com.dorvilia.manager.easy.notification

import analytics.Analytics
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickable as clickableWithAction
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

/**
 * 通知引导内容
 */
@Composable
fun NotifyGuideContent(
    onClick: () -> Unit,
    onClose: () -> Unit
) {
    // Keyed on Unit, this runs once each time the content enters composition, not on
    // recomposition, so every new showing of the dialog logs one event.
    LaunchedEffect(Unit) {
        Analytics.getInstance().track(StringConstants.NOTIFY_GUIDE_SHOW, null)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
    ) {
        // The 52 dp top padding pushes the card down, leaving room at the top of the Box for the
        // image drawn last.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 52.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(AppColors.ColorWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The close icon uses the project's clickable helper rather than the throttled handler
            // below, so its taps go straight to onClose.
            Image(
                painter = painterResource(R.drawable.ip),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 10.dp, end = 10.dp)
                    .align(Alignment.End)
                    .clickableWithAction { onClose() },
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = stringResource(R.string.ha),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 26.dp, end = 24.dp),
                color = AppColors.ColorBlackStrong,
                fontSize = 16.sp,
                fontFamily = AppFonts.BoldFontFamily,
                textAlign = TextAlign.Center
            )
            // time of the last accepted tap, used to ignore repeated taps
            val lastClickTime = remember { mutableLongStateOf(0L) }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 32.dp, bottom = 24.dp)
                    .height(48.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                AppColors.ColorDanger,
                                AppColors.ColorNegative,
                            )
                        )
                    )
                    .clickable {
                        val now = System.currentTimeMillis()
                        // Only accepted taps update the stamp. With taps at 1000, 1300 and 1600
                        // ms, the first passes because the stamp starts at 0. The second is
                        // dropped because 300 is not greater than 500. The third passes because
                        // 600 is greater than 500.
                        if (now - lastClickTime.longValue > 500L) {
                            // The stamp is stored before onClick runs, so a tap arriving while the
                            // callback is still working is already measured against this tap.
                            lastClickTime.longValue = now
                            onClick()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.o_),
                    color = AppColors.ColorWhite,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.BoldFontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
        // It is declared after the Column in the same Box, so it is drawn on top and straddles the
        // card's top edge at TopCenter.
        Image(
            painter = painterResource(R.drawable.ot),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopCenter),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * 通知权限引导对话框
 */
@Composable
fun NotificationPermissionDialog(
    show: Boolean,
    onAction: () -> Unit,
    onDismiss: () -> Unit
) {
    // The dialog never hides itself. It stays open while show is true, so it closes only when the
    // caller sets show to false.
    if (show) {
        // Back press, which DialogProperties dismisses on by default, and outside taps both call
        // onDismiss. usePlatformDefaultWidth = false lets the card span the window width, minus
        // the content's own 24 dp side padding.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // The close icon and dismiss requests share onDismiss, while the gradient button maps
            // to onAction.
            NotifyGuideContent(onAction, onDismiss)
        }
    }
}
