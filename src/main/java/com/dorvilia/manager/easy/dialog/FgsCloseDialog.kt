/*
 * Shows a modal Compose dialog with a bold title, a message and two full-width pill buttons, only
 * while the caller's visible flag is true. FgsCloseDialog checks that flag and wraps a Dialog
 * window. FgsContent draws the panel and wires each button to one of the two callbacks. Neither
 * composable holds state or clears visible, so the caller must set it to false from its callbacks
 * for the window to go away.
 */
package com.dorvilia.manager.easy.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickable as appClickable
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

@Composable
fun FgsCloseDialog(
    visible: Boolean,
    onConfirmClose: () -> Unit,
    onDismissKeepRunning: () -> Unit
) {
    // Returning before Dialog drops the window from composition, so hiding the dialog depends only
    // on the caller recomposing with visible set to false.
    if (!visible) return
    
    // With usePlatformDefaultWidth off, the panel's fillMaxWidth spans the whole window minus its
    // own 24dp side margins. Taps outside and back presses both reach onDismissKeepRunning.
    Dialog(
        onDismissRequest = onDismissKeepRunning,
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        FgsContent(
            onConfirmClose = onConfirmClose,
            onDismissKeepRunning = onDismissKeepRunning
        )
    }
}

/**
 * Holds no visibility check of its own, so each button tap invokes its callback directly.
 */
@Composable
fun FgsContent(
    onConfirmClose: () -> Unit,
    onDismissKeepRunning: () -> Unit
) {                       
    // The padding comes before background, so the 52dp top gap and 24dp side margins stay
    // unpainted. Only the inner area gets the white fill with 16dp corners. Swapping the order
    // would paint the margins too.
    val panelModifier = Modifier                                                                                            .fillMaxWidth()                                                                                                    .padding(top = 52.dp)                                                                                              .padding(horizontal = 24.dp)
        .background(AppColors.ColorWhite, RoundedCornerShape(16.dp))
    Column(modifier = panelModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title is 16sp bold and inset 20dp on the left, top and right within the panel.
        Text(                                                                                                      text = stringResource(R.string.hn),                                                                              modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 24.dp, end = 20.dp),             color = AppColors.ColorBlackStrong,                                                                       textAlign = TextAlign.Start,                                                                                       fontSize = 16.sp,
            fontFamily = AppFonts.BoldFontFamily
        )
        // The message sits 20dp under the title in the regular font at 14sp.
        Text(                                                                                                      text = stringResource(R.string.hm),                                                                              modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 20.dp, end = 20.dp),             color = AppColors.ColorBlackStrong,                                                                       textAlign = TextAlign.Start,                                                                                       fontSize = 14.sp,
            fontFamily = AppFonts.RegularFontFamily
        )
        // This fixed 30dp gap separates the text block from the buttons.
        Spacer(modifier = Modifier.height(30.dp))
        // A 40dp height with a 20dp corner radius makes the ends fully round, since the radius is
        // half the height. The gradient runs left to right from ColorDanger to ColorNegative.
        val closeBtnModifier = Modifier                                                                                            .fillMaxWidth()                                                                                                    .padding(horizontal = 20.dp)
            .height(40.dp)
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(AppColors.ColorDanger, AppColors.ColorNegative)
                ),
                shape = RoundedCornerShape(20.dp)
            )       
        // Tapping this gradient box calls onDismissKeepRunning, the same callback used for outside
        // taps and back presses.
        Box(                                                                                                               modifier = closeBtnModifier.appClickable { onDismissKeepRunning() },
            contentAlignment = Alignment.Center
        ) {
            Text(                                                                                                  text = stringResource(R.string.fe),                                                                              modifier = Modifier,                                                                              color = AppColors.ColorWhite,                                                                             textAlign = TextAlign.Center,                                                                                       fontSize = 14.sp,
                fontFamily = AppFonts.BoldFontFamily
            )
        }
        // This 12dp gap keeps the two 40dp buttons apart.
        Spacer(modifier = Modifier.height(12.dp))
        // This modifier uses the same inset, height and corner radius as the first button, but
        // draws a 1dp ColorBlack30 outline instead of a fill.
        val keepRunningModifier = Modifier                                                                                         .fillMaxWidth()                                                                                                    .padding(horizontal = 20.dp)
            .height(40.dp)
            .border(1.dp, AppColors.ColorBlack30, RoundedCornerShape(20.dp))
        // Tapping this outlined box is the only path in this file that invokes onConfirmClose.
        Box(                                                                                                               modifier = keepRunningModifier.appClickable { onConfirmClose() },                                                                           contentAlignment = Alignment.Center
        ) {
            // The label uses ColorSurface rather than the white of the first button, because this
            // box has no fill behind it.
            Text(                                                                                                  text = stringResource(R.string.f9),                                                                              modifier = Modifier,                                                                                color = AppColors.ColorSurface,
                textAlign = TextAlign.Center,                                                                                       fontSize = 14.sp,
                fontFamily = AppFonts.BoldFontFamily
            )
        }
        // The Column has no bottom padding, so this 20dp spacer gives the panel its bottom inset
        // below the last button.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
