/*
 * Draws the tab at a given index in a lazy list. It sizes the tab from the screen width and the
 * number of tabs, capped at three. A selected tab gets a white rounded background and bold text.
 * Other tabs get plain, lighter text. A click runs an ActionInvoker built from onChange and the
 * tab, with 0 for a selected tab and 1 otherwise.
 */
package com.dorvilia.manager.easy.file.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.file.TabItem
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape

class TabListItemContent(
    private val items: List<*>,
    private val tabList: List<*>,
    private val onChange: (TabItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The element must be a TabItem and index must be within items, or this line throws.
        val tabItem = items[index] as TabItem
        val scrW = LocalConfiguration.current.screenWidthDp
        // Example: on a 360dp screen with three or more tabs, the width is (360 − 40 − 4 − 12) / 3
        // ≈ 101.3dp.
        var tcount = tabList.size
        if (tcount > 3) {
            tcount = 3
        }
        // At most three tabs share the screen width left after the side padding and the gaps between them
        val tabWidth =
            (scrW.dp - 20.dp * 2 - 4.dp - 6.dp.times((tcount - 1))) / tcount
        if (tabItem.isSelected) {
            // fillMaxWidth comes first, so the box takes the full available width, while
            // defaultMinSize only sets a floor of tabWidth by 28dp.
            var modifier = Modifier.fillMaxWidth().defaultMinSize(tabWidth, 28.dp).background(AppColors.ColorWhite, RoundedCornerShape(7.dp))
            // Keyed on onChange and tabItem, the invoker is reused across recompositions until
            // either of them changes.
            val onClick = remember(onChange, tabItem) { ActionInvoker(onChange as (Any?) -> Any?, tabItem, 0) }
            modifier = modifier.clickable(onClick = onClick as () -> Unit)
            Box(modifier, contentAlignment = Alignment.Center) {
                Text(
                    tabItem.title,
                    color = AppColors.ColorSuccess,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.BoldFontFamily
                )
            }
        } else {
            var modifier = Modifier.fillMaxWidth().defaultMinSize(tabWidth, 28.dp)
            // Same invoker setup as the selected branch, but built with 1 instead of 0.
            val onClick = remember(onChange, tabItem) { ActionInvoker(onChange as (Any?) -> Any?, tabItem, 1) }
            modifier = modifier.clickable(onClick = onClick as () -> Unit)
            Box(modifier, contentAlignment = Alignment.Center) {
                Text(
                    tabItem.title,
                    color = AppColors.ColorBlack60,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.RegularFontFamily
                )
            }
        }
    }

}
