/*
 * Shows the app-usage dialog, which a tap outside cannot close, and fills its body with
 * AppUsageDialogContent. When the dialog first enters composition, it logs one analytics event.
 * The dismiss and button callbacks go through state holders, so the dialog always calls the
 * caller's latest lambdas.
 */
package com.dorvilia.manager.easy.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.analytics.AnalyticsTracker
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants2

@Composable
fun AppUsageDialog(
    onDismiss: () -> Unit,
    onBtnClick: () -> Unit,
) {
    // rememberUpdatedState keeps these holders pointing at the newest lambdas after recomposition,
    // and the dialog is not rebuilt when they change.
    val onDismissUpdated = rememberUpdatedState(onDismiss)
    val onBtnClickUpdated = rememberUpdatedState(onBtnClick)

    val isInspection = LocalInspectionMode.current
    // isInspection is read only on the first composition. Previews use the platform's default
    // width, and runtime drops that width limit.
    val dialogProp = remember { mutableStateOf(
        DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = isInspection,
        )
    ) }

    // Reports the dialog being shown once
    LaunchedEffect(Unit) {
        val event = mapOf(StringConstants2.EVENT_PARAM_KEY to "appusage")
        AnalyticsTracker.getInstance().track(StringConstants.APP_USAGE_EVENT, event)
    }

    Dialog(
        onDismissRequest = { onDismissUpdated.value() },
        properties = dialogProp.value
    ) {
        // The State holders are passed on rather than their values, so the content reads each
        // callback only when it fires.
        AppUsageDialogContent(onDismissUpdated, onBtnClickUpdated)
    }
}
