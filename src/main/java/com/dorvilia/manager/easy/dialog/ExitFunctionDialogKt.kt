/*
 * Shows a confirmation dialog when a feature is being left. ExitFunctionDialog composes nothing
 * until visible is true. It then reports StringConstants.exitEvent through sendEvent, builds ad
 * state for the slot keyed "main_" plus AdSlots.adSlot20.value, and opens a Dialog hosting
 * ExitContent. ExitContent draws a white card with a title, two buttons and a loadActivityAds view
 * fed by that state. Each button launches a sendEvent call tagged with the FunctionEnum type, then
 * runs its callback at once without waiting for the event. The dialog only goes away when the
 * caller stops passing visible as true.
 */
@file:JvmName("ExitFunctionDialogKt")
@file:JvmMultifileClass

package com.dorvilia.manager.easy.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.AppLockViewModel as AdSlots
import com.dorvilia.manager.easy.ads.AdState
import com.dorvilia.manager.easy.ads.NativeExpressView as loadActivityAds
import com.dorvilia.manager.easy.ads.rememberExpressAds as rememberAdState
import com.dorvilia.manager.easy.file.common.clickable
import com.dorvilia.manager.easy.util.FunctionEnum
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

/**
 * The coroutine scope is remembered before the visible check, so it survives hiding and showing
 * and is handed to ExitContent for the button events.
 */
@Composable
fun ExitFunctionDialog(
    type: FunctionEnum,
    visible: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Everything in this branch exists only while visible is true, so hiding the dialog drops the
    // effect and whatever rememberAdState remembers, and the next show starts them over.
    if (visible) {
        val exitEvent = StringConstants.exitEvent
        // Keyed on Unit, the effect fires once per show rather than on every recomposition;
        // turning visible off and on again sends the exit event a second time.
        LaunchedEffect(Unit) {
            sendEvent(exitEvent, type, context)
        }
        // The slot key is plain concatenation, so a value of "x" gives "main_x".
        val enableState = rememberAdState("main_" + AdSlots.adSlot20.value)
        // Clicking outside or pressing back calls onDismiss. With usePlatformDefaultWidth off, the
        // card's fillMaxWidth spans the whole window minus its own 24dp side padding.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
        ) {
            ExitContent(type, enableState, context, coroutineScope, onConfirm, onDismiss)
        }
    }
}

@Composable
fun ExitContent(
    type: FunctionEnum,
    enableState: AdState,
    context: Context,
    coroutineScope: CoroutineScope,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Padding comes before background, so the white rounded card starts 52dp below the top and
    // 24dp in from each side, and those margins stay transparent.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(top = 52.dp)
            .padding(horizontal = 24.dp)
            .background(AppColors.ColorWhite, RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.cy),
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 24.dp, end = 20.dp),
            color = AppColors.ColorBlackStrong,
            fontSize = 16.sp,
            fontFamily = AppFonts.BoldFontFamily,
            textAlign = TextAlign.Center,
        )
        // Both buttons take weight 1f, so they split the row's width equally after the fixed 20dp
        // spacer between them.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
                .padding(top = 38.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The outlined left button reports "f_dismiss_exit" and then calls onConfirm. The
            // event is only launched on the scope, so onConfirm runs before it completes.
            Box(
                modifier = Modifier.weight(1f).height(44.dp)
                    .border(
                        1.dp,
                        AppColors.ColorBlack30,
                        shape = RoundedCornerShape(22.dp)
                    )
                    .clip(RoundedCornerShape(22.dp))
                    .clickable {
                        coroutineScope.launch {
                            sendEvent("f_dismiss_exit", type, context)
                        }
                        onConfirm()
                    },
                contentAlignment = androidx.compose.ui.Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.qy),
                    color = AppColors.ColorSurface,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.BoldFontFamily,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(modifier = Modifier.width(20.dp))
            // Clip comes before the gradient background so the fill stays inside the pill shape.
            // This button sends "f_click_exit" and then calls onDismiss, the same callback the
            // Dialog uses for outside clicks and back presses.
            Box(
                modifier = Modifier.weight(1f).height(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                AppColors.ColorDanger,
                                AppColors.ColorNegative,
                            ),
                        ),
                    ).clickable {
                        coroutineScope.launch {
                            sendEvent("f_click_exit", type, context)
                        }
                        onDismiss()
                    },
                contentAlignment = androidx.compose.ui.Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.ra),
                    color = AppColors.ColorWhite,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.BoldFontFamily,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // The ad view receives the enableState built in ExitFunctionDialog and sits at the card's
        // bottom. Its clip keeps square top corners and 8dp bottom corners, and 1.2857143f is
        // passed as its third positional argument.
        loadActivityAds(
            enableState,
            modifier = Modifier.clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 8.dp,
                    bottomStart = 8.dp
                )
            ),
            1.2857143f
        )
    }
}
