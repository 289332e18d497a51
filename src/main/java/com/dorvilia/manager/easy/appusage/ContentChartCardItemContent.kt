/*
 * Renders one legend row of a chart card inside a lazy list. Given an index, it reads the
 * ChartInfo at that position and shows a small square in its color, followed by its label in small
 * regular text.
 */
package com.dorvilia.manager.easy.appusage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import callbacks.LazyItemContent
import kotlin.jvm.internal.Lambda
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

class ContentChartCardItemContent(items: List<Any?>) : Lambda<Unit>(4), LazyItemContent {
    private val items = items

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or get throws; the element must be a ChartInfo, or the
        // cast throws.
        val itemsItem = items.get(index) as ChartInfo

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Padding comes after size, so the 4dp end padding sits inside the 8dp box and the
            // background fills only a 4dp by 8dp area.
            Box(modifier = Modifier.size(8.dp).padding(end = 4.dp).background(itemsItem.color))
            // This start padding adds to the box's own 4dp end padding, leaving an 8dp gap between
            // the color square and the text.
            Text(text = itemsItem.label, style = TextStyle(color = AppColors.ColorBlackStrong, fontSize = 12.0.sp, fontFamily = AppFonts.RegularFontFamily), modifier = Modifier.padding(start = 4.dp))
        }
    }
}
