/*
 * Shows an exit dialog that suggests one of four app functions, with a back button, a quit button
 * that reports the suggested function, and a native express ad underneath. ExitAppDialog composes
 * only while isShow is true; it gets an AdState from loadNativeAd for a placement string and
 * passes it, with both callbacks, to ExitContent. ExitContent starts on the GC suggestion and
 * swaps it once for a random pick after its first composition. getFunctionLabel maps the same four
 * enum values to fixed English labels.
 */
@file:JvmName("ExitAppDialogKt")
@file:JvmMultifileClass

package com.dorvilia.manager.easy.dialog

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.dorvilia.manager.easy.ads.AdState
import com.dorvilia.manager.easy.ads.NativeExpressView as loadActivityAds
import com.dorvilia.manager.easy.ads.rememberExpressAds as loadNativeAd
import com.dorvilia.manager.easy.file.common.clickable
import com.dorvilia.manager.easy.util.FunctionEnum

/**
 * Labels are hardcoded strings, not resources; any FunctionEnum value other than these four falls
 * to else and returns an empty string.
 */
fun getFunctionLabel(fe: FunctionEnum): String {
    return when (fe) {
        FunctionEnum.GC -> {
            "Junk Cleaner"
        }

        FunctionEnum.USE_STATE_APP -> {
            "app usage"
        }

        FunctionEnum.USE_STATE_NETWORK -> {
            "cellular_data"
        }

        FunctionEnum.DEVICE_INFO -> {
            "device scan"
        }

        else -> ""
    }
}

@Composable
fun ExitContent(adState: AdState, onQuitApp: (FunctionEnum) -> Unit, onBackActivity: () -> Unit) {
    // Each Triple holds the function, the title string resource and the image drawable;
    // USE_STATE_APP and USE_STATE_NETWORK share the title resource R.string.rt.
    val gcData = Triple(FunctionEnum.GC, R.string.ij, R.drawable.lc)
    val functionList = arrayListOf(
        gcData,
        Triple(FunctionEnum.USE_STATE_APP, R.string.rt, R.drawable.np),
        Triple(FunctionEnum.USE_STATE_NETWORK, R.string.rt, R.drawable.mt),
        Triple(FunctionEnum.DEVICE_INFO, R.string.i_, R.drawable.ll),
    )

    // remember keeps the chosen suggestion across recompositions, and starting from gcData gives
    // the first frame something to draw before the effect runs.
    val dataState = remember {
        mutableStateOf(gcData)
    }

    // Picks the function suggestion shown in the dialog
    LaunchedEffect(Unit) {
        // With a Unit key this runs once each time ExitContent enters composition, so every
        // showing of the dialog gets one fresh pick, which may be gcData again.
        dataState.value = functionList.random()
    }


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 52.dp)
            .padding(horizontal = 24.dp)
            .background(AppColors.ColorWhite, RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image and the title read dataState.value, so both recompose together when the random
        // pick replaces the initial GC entry.
        Image(
            painter = painterResource(dataState.value.third),
            modifier = Modifier.padding(top = 20.dp),
            contentDescription = null
        )

        Text(
            text = stringResource(dataState.value.second),
            color = AppColors.ColorBlackStrong,
            fontFamily = AppFonts.BoldFontFamily,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 12.dp)
        )

        // Both buttons take weight 1f, so they split the row width left after the 20dp spacer
        // equally.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 36.dp, bottom = 20.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {

            // Outlined back button that only calls onBackActivity; it does not close the dialog
            // itself.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .border(
                        1.dp,
                        AppColors.ColorBlack30,
                        RoundedCornerShape(22.dp)
                    )
                    .clickable { onBackActivity() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.he),
                    modifier = Modifier,
                    color = AppColors.ColorSurface,
                    fontFamily = AppFonts.BoldFontFamily,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

            }


            Spacer(modifier = Modifier.width(20.dp))

            // clip comes before background so the gradient is painted inside the rounded 22dp
            // shape rather than as a square.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                AppColors.ColorDanger,
                                AppColors.ColorNegative
                            )
                        )
                    )
                    .clickable {
                        // Passes the function currently shown, so the caller receives the random
                        // pick rather than always GC.
                        onQuitApp(dataState.value.first)
                    },
                contentAlignment = Alignment.Center
            ) {
                // The button text comes from the enum's own goActionDes resource, so it follows
                // whichever function is shown.
                Text(
                    text = stringResource(dataState.value.first.goActionDes),
                    modifier = Modifier,
                    color = AppColors.ColorWhite,
                    fontFamily = AppFonts.BoldFontFamily,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )

            }


        }


        // Only the bottom corners are rounded so the ad sits flush under the button row.
        loadActivityAds(
            adState, modifier = Modifier.clip(
                RoundedCornerShape(
                    topStart = 0.dp, topEnd = 0.dp,
                    bottomStart = 8.dp, bottomEnd = 8.dp
                )
            ), ratio = 1.2857143f
        )

    }


}

@Composable
fun ExitAppDialog(isShow: Boolean, onQuitApp: (FunctionEnum) -> Unit, onBackActivity: () -> Unit) {
    if (isShow) {
        // This call sits inside the isShow branch, so it is composed only while the dialog is
        // visible.
        val adState = loadNativeAd(
            "main_quit_dialog_native_express"
        )

        // The dismiss handler is empty, so a back press or outside tap changes nothing here; the
        // dialog disappears only when the caller sets isShow to false. usePlatformDefaultWidth =
        // false lets the content span the full width, inset by its own 24dp padding.
        Dialog(
            onDismissRequest = {
            },
            properties = DialogProperties(
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            ExitContent(adState, onQuitApp, onBackActivity)
        }
    }
}
