/*
 * Supplies one Compose lazy-list item: a bold, brand-coloured heading whose text comes from the
 * R.string.pc resource.
 */
package com.dorvilia.manager.easy.network

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.R
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

// Bold title item shown at the top of the network list.
object EasyNetworkHeaderItem {
    /**
     * Typed as a LazyItemScope extension lambda so it can be passed directly as the content of a
     * LazyListScope item. It has no end padding and a larger top inset than bottom.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.pc),
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 0.dp, bottom = 14.dp),
            color = AppColors.ColorBrand,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.MediumFontFamily
        )
    }
}
