/*
 * Decorates a text field: inside a padded top-start box it shows the placeholder in muted 12sp
 * text only when the value is empty, then draws the caller's inner field.
 */
package com.dorvilia.manager.easy.main.settings.rateus

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

@Composable
fun CustomTextField(
    value: String,
    placeholder: String,
    innerTextField: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 14.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the exact empty string shows the placeholder; even a single space hides it.
        when (value) {
            "" -> {
                Text(
                    text = placeholder,
                    color = AppColors.ColorBlack40,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.MediumFontFamily,
                )
            }
        }
        // Drawn last, so the editable text sits above the placeholder.
        innerTextField()
    }
}
