package com.dorvilia.manager.easy.garbage.whatsapp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.dorvilia.manager.easy.ads.StandaloneAdLoadingView
import com.dorvilia.manager.easy.dialog.DirectoryPermissionDialog
import com.dorvilia.manager.easy.dialog.ExitFunctionDialog
import com.dorvilia.manager.easy.file.dialog.WhatsappPermissionDialog

import ui.Screen

class WhatsappScreenContent(val activity: EasyWonxActivity): Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Box stacks its children, so each dialog and the ad view draws over Screen() in the order
        // given.
        Box(modifier = Modifier.fillMaxSize()) {
            Screen()

            val viewModel = activity.viewModel

            // Shown only while storage permission is not granted; it disappears as soon as
            // permissionGranted turns true.
            WhatsappPermissionDialog(
                shouldShowDialog = !viewModel.permissionGranted.value,
                onOpenDirectory = {},
                onStartScan = { activity.viewModel.startScan(activity) },
                onOpenDirectory2 = { activity.viewModel.launchPermissionRequest(activity) }
            )

            ExitFunctionDialog(
                function = viewModel.functionEnum.value,
                hasAccessPermission = viewModel.backPressed.value,
                onExit = { activity.finish() },
                onReset = { activity.viewModel.backPressed.value = false }
            )

            DirectoryPermissionDialog(
                isScanning = viewModel.isScanning.value,
                onRequestPermission = { activity.viewModel.launchPermissionRequest(activity) }
            )

            StandaloneAdLoadingView(viewModel.isResultShown, 0)
        }
    }
}
