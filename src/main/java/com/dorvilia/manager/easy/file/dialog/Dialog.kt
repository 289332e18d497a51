/*
 * Shows modal dialogs for an empty scan result, removal, deletion and a storage permission
 * request. Each dialog is split into a wrapper and a Card composable that holds its content. A
 * wrapper draws nothing unless visible is true, and the caller owns that flag. So a dismissal
 * takes effect only when the caller clears visible. DeleteDialog and PermissionDialog also log an
 * analytics event whenever they appear.
 */
package com.dorvilia.manager.easy.file.dialog

import analytics.Analytics
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dorvilia.manager.easy.file.common.FileType
import eventlog.EventNames
import eventlog.EventParams
import app.ui.theme.AppColors
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickableScaled

@Composable
fun ScanEmptyDialog(visible: Boolean, onDismissRequest: () -> Unit) {
    if (visible) {
        // Back press, an outside tap and the OK label in the card all call the same
        // onDismissRequest.
        Dialog(
            onDismissRequest = onDismissRequest,
            content = {
                ScanEmptyContent(onDismissRequest)
            }
        )
    }
}

/**
 * removeCount is passed unchanged through RemoveContent to the card body.
 */
@Composable
fun RemoveDialog(visible: Boolean, removeCount: Int, onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    if (visible) {
        Dialog(
            onDismissRequest = { onDismissRequest() },
            content = {
                RemoveContent(removeCount, onDismissRequest, onConfirm)
            }
        )
    }
}

@Composable
fun ScanEmptyContent(onDismiss: () -> Unit) {
    // The white background uses the same 16.dp rounded shape as the card, so no square corners
    // show outside its edge.
    Card(
        modifier = Modifier.background(AppColors.ColorWhite, RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        content = {
            Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.file_scan_empty), color = AppColors.ColorBlackStrong, fontSize = 16.sp)
                // The OK label is the only button: clickableScaled makes it tappable and sends the
                // tap to onDismiss, below a 20.dp gap.
                Text(stringResource(R.string.file_dialog_ok), Modifier.padding(top = 20.dp).clickableScaled(onClick = onDismiss),
                    color = AppColors.ColorAccent, fontSize = 16.sp)
            }
        }
    )
}

@Composable
fun PermissionContent(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The card body comes from a PermissionContent called on the card's column scope. The explicit
    // receiver means it is a separate function, not this one calling itself.
    Card(
        modifier = Modifier.background(AppColors.ColorWhite, RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        content = {
            this.PermissionContent(onDismiss, onConfirm)
        }
    )
}

@Composable
fun DeleteDialog(
    visible: Boolean,
    removeCount: Int,
    fileType: FileType?,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit
) {
    if (visible) {
        // The screen event is sent once each time the dialog becomes visible.
        // A null fileType is sent as a null value.
        LaunchedEffect(Unit) {
            Analytics.getInstance().track(
                EventNames.ANALYTICS_SCREEN,
                buildMap { put(EventParams.EVENT_DIALOG, fileType?.name) }
            )
        }
        Dialog(
            onDismissRequest = { onDismissRequest() },
            content = {
                DeleteContent(removeCount, onDismissRequest, onConfirm)
            }
        )
    }
}

@Composable
fun DeleteContent(
    removeCount: Int,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit
) {
    // The argument order flips here: DeleteDialogContent takes onConfirm before onDismissRequest.
    Card(
        modifier = Modifier.background(AppColors.ColorWhite, RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        content = { DeleteDialogContent(removeCount, onConfirm, onDismissRequest) }
    )
}

@Composable
fun PermissionDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onCloseClick: () -> Unit,
    onConfirm: () -> Unit
) {
    // Like DeleteDialog, the permission event is sent once each time the dialog becomes visible.
    if (visible) {
        LaunchedEffect(Unit) {
            Analytics.getInstance().track(
                EventNames.PERMISSION_EVENT,
                mapOf(EventParams.PERMISSION_TYPE to "storage")
            )
        }
        // Back press and outside taps call onDismissRequest, while the card's close control gets
        // onCloseClick, so the caller can tell the two apart.
        Dialog(
            onDismissRequest = onDismissRequest,
            content = {
                PermissionContent(onCloseClick, onConfirm)
            }
        )
    }
}

@Composable
fun RemoveContent(removeCount: Int, onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    // RemoveContentBody returns a function of the column scope, and it is invoked at once with the
    // card's scope. Confirm is again passed before dismiss.
    Card(
        modifier = Modifier.background(AppColors.ColorWhite, RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        content = {
            RemoveContentBody(removeCount, onConfirm, onDismissRequest)(this)
        }
    )
}
