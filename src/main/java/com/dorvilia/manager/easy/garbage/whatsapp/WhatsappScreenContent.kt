/*
 * Draws the WhatsApp cleaner screen as a composable. The base Screen fills a full-size Box, and
 * the dialogs stacked above it show or hide according to state read from the activity's view
 * model.
 */
package com.dorvilia.manager.easy.garbage.whatsapp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dorvilia.manager.easy.ads.AdRevenueReporter.Companion.StandaloneAdLoadingView
import com.dorvilia.manager.easy.dialog.DirectoryPermissionDialog
import com.dorvilia.manager.easy.dialog.ExitFunctionDialog
import com.dorvilia.manager.easy.file.dialog.PermissionDialog

import cylevan.Screen

class WhatsappScreenContent(val activity: EasyWonxActivity) {
    @Composable
    operator fun invoke() {
        // A Box layers later children over earlier ones, so Screen is drawn first and sits under
        // the dialogs and the loading view.
        Box(modifier = Modifier.fillMaxSize()) {
            Screen()

            val viewModel = activity.viewModel

            // Shown while permissionGranted is false. Reading the state value here subscribes this
            // composable to it, so the dialog hides by itself once the flag becomes true.
            PermissionDialog(
                visible = !viewModel.permissionGranted.value,
                onDismissRequest = {},
                onCloseClick = WhatsAppActivityAction(activity, 3) as () -> Unit,
                onConfirm = WhatsAppActivityAction(activity, 4) as () -> Unit
            )

            // Visibility follows backPressed, and the current functionEnum value is passed as the
            // dialog's type.
            ExitFunctionDialog(
                type = viewModel.functionEnum.value,
                visible = viewModel.backPressed.value,
                onConfirm = WhatsAppActivityAction(activity, 5) as () -> Unit,
                onDismiss = WhatsAppActivityAction(activity, 6) as () -> Unit
            )

            DirectoryPermissionDialog(
                viewModel.isScanning.value,
                WhatsAppActivityAction(activity, 7) as () -> Unit
            )

            StandaloneAdLoadingView(viewModel.isResultShown, 0)
        }
    }
}
