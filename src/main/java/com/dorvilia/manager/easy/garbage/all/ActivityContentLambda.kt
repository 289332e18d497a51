/*
 * Builds the Compose screen for EasyGiudaActivity. GiudaUi fills a full-size box, and above it sit
 * a permission dialog, an exit dialog and an ad loading view, each driven by values read from the
 * activity's viewModel. Dialog button handlers are GarbageAllActions objects, built from the
 * activity and a number and cast to plain lambdas.
 */
package com.dorvilia.manager.easy.garbage.all

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dorvilia.manager.easy.ads.AdRevenueReporter.Companion.StandaloneAdLoadingView
import com.dorvilia.manager.easy.dialog.ExitFunctionDialog
import com.dorvilia.manager.easy.file.dialog.PermissionDialog
import com.dorvilia.manager.easy.ui.common.composedClickable
import app.garbage.ui.GiudaUi

class ActivityContentLambda(
    @JvmField val activity: EasyGiudaActivity
) {

    @Composable
    operator fun invoke() {
        // Box draws later children over earlier ones, so the dialogs and the loading view sit on
        // top of GiudaUi; the last two arguments are TopStart content alignment and no propagation
        // of minimum constraints.
        Box(
            Modifier.fillMaxSize().composedClickable(),
            Alignment.TopStart, false
        ) {
            GiudaUi()
            val showPermissionDialog = !activity.viewModel.permissionGranted.value
            // Dismissing the permission dialog runs an empty lambda, remembered once so that its
            // identity stays fixed across recompositions.
            val onPermissionDismiss = remember { {} }
            // Keyed on activity, so recomposition reuses the same handler object until the
            // activity instance changes; the same holds for the three handlers below.
            val onPermissionConfirm = remember(activity) { GarbageAllActions(activity, 3) } as () -> Unit
            val onPermissionCancel = remember(activity) { GarbageAllActions(activity, 4) } as () -> Unit
            PermissionDialog(
                showPermissionDialog,
                onPermissionDismiss,
                onPermissionConfirm,
                onPermissionCancel
            )
            val functionEnum = activity.viewModel.functionEnum.value
            val backPressed = activity.viewModel.backPressed.value
            val onExitConfirm = remember(activity) { GarbageAllActions(activity, 5) } as () -> Unit
            val onExitCancel = remember(activity) { GarbageAllActions(activity, 6) } as () -> Unit
            ExitFunctionDialog(
                functionEnum,
                backPressed,
                onExitConfirm,
                onExitCancel
            )
            StandaloneAdLoadingView(
                activity.viewModel.isResultShown,
                0
            )
        }
    }
}
