/*
 * Reading keyword.value makes this decoration recompose as the text changes. While the keyword is
 * empty it draws the c4 string in 14 sp regular font and ColorBlack40.
 */
package com.dorvilia.manager.easy.applock

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.R
import app.ui.theme.AppFonts.RegularFontFamily as AppFontFamily
import app.ui.theme.AppColors.ColorBlack40

// Decoration of the search field: shows a hint while the keyword is empty
@Composable
fun SearchHintContent(
    keyword: MutableState<String>,
    innerTextField: @Composable () -> Unit
) {
    // The hint disappears as soon as one character is typed.
    if (keyword.value.length == 0) {
        Text(
            stringResource(R.string.c4),
            Modifier,
            style = TextStyle(
                color = ColorBlack40,
                fontSize = 14.sp,
                fontFamily = AppFontFamily
            )
        )
    }
    // The field is composed in both branches, after the hint, so it stays editable.
    innerTextField()
}
