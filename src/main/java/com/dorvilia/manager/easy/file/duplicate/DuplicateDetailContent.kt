/*
 * Draws the duplicate detail screen from the activity's state. The activity's main content fills a
 * Box, a button pinned to the bottom acts on the selected files, and a delete dialog is driven by
 * the shared showDialog flag.
 */
package com.dorvilia.manager.easy.file.duplicate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.theme.AppColors

import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.dialog.DeleteDialog
import com.dorvilia.manager.easy.ui.common.blueButton

class DuplicateDetailContent(val activity: EasyDuplicateDetailActivity) {
    @Composable
    operator fun invoke() {
        val uiState = activity.uiState
        // remember keeps this same MutableState object from uiState.showDialog across
        // recompositions, so writing its value changes the shared flag.
        val openDeleteDialog = remember { activity.uiState.showDialog }

        Box (
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Box draws its children in order, so this content lies under the bottom button and
            // the dialog.
            activity.DuplicateDetailMain()
            Box(modifier = Modifier.align(Alignment.BottomCenter)
                .background(AppColors.ColorWhite),
                content = {
                    blueButton(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        enabled = uiState.files.any { it.isSelected },
                        titleRes = R.string.hp,
                        click = DuplicateDetailAction(activity, 1) as () -> Unit
                    )
                }
            )

            DeleteDialog(
                openDeleteDialog.value,
                uiState.files.filter { it.isSelected }.size,
                FileType.Duplicate,
                { openDeleteDialog.value = false },
                DuplicateSelectAllAction(activity, openDeleteDialog, 1) as () -> Unit
            )
        }
    }
}
