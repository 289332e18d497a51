/*
 * Renders a full-width section title row for a lazy list, with its text taken from a string
 * resource and styled with theme colours and fonts.
 */
package com.dorvilia.manager.easy.applock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.R
import app.ui.theme.AppTheme

object SectionTitleItem {
    /**
     * Shared lambda passed straight to LazyListScope.item by AppListContentBuilder, so every build
     * reuses one instance.
     */
    @JvmField val content: @Composable LazyItemScope.() -> Unit = { invoke() }

    @Composable
    operator fun LazyItemScope.invoke() {
        val text = stringResource(R.string.ce)
        // Background comes before padding, so the highlight colour fills the 20dp sides and the
        // 25dp top and 8dp bottom gaps.
        val modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.AppColors.ColorHighlight)
            .padding(horizontal = 20.dp)
            .padding(top = 25.dp, bottom = 8.dp)
        val style = TextStyle(
            color = AppTheme.AppColors.ColorBlack50,
            fontSize = 12.sp,
            fontFamily = AppTheme.AppFonts.MediumFontFamily,
        )
        Text(text = text, modifier = modifier, style = style)
    }
}
