/*
 * Composes a rounded white card dialog around AppLockOneDialogContents, passing the dismiss and
 * confirm callbacks through; it exists only while show is true, so the caller must clear show
 * itself.
 */
package com.dorvilia.manager.easy.speed

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.theme.AppColors

@Composable
fun phoneDialogContent(onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    Card(modifier = Modifier.background(AppColors.ColorWhite, RoundedCornerShape(16.dp)), shape = shape) {
        AppLockOneDialogContents(onDismissRequest, onConfirm)
    }
}

@Composable
fun phoneDialog(show: Boolean, onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    if (show) {
        // Back press and outside taps do nothing here; only the content's callbacks can close the
        // dialog.
        Dialog(onDismissRequest = remember { {} }) {
            phoneDialogContent(onDismissRequest, onConfirm)
        }
    }
}
