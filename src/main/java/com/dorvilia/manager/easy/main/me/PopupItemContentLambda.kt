/*
 * Draws one row of a choice popup. Each entry pairs a string resource id with a selected flag. The
 * selected row gets a light tint, success-coloured text and a 16dp trailing image. Tapping a row
 * stores the choice, sets the selected flag in the view model's shared list to true only where the
 * id matches, and then passes the id to onDismissRequest.
 */
package com.dorvilia.manager.easy.main.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickableScaled
import com.dorvilia.manager.easy.main.MainViewModel
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

class PopupItemContentLambda(
    private val items: List<@JvmSuppressWildcards Pair<Int, Boolean>>,
    private val viewModel: MainViewModel,
    private val onDismissRequest: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(it: LazyItemScope, index: Int) {
        it.apply {
            val item = items[index]
            // The fixed light tint marks the selected row, and unselected rows use the theme
            // background.
            val bgColor = if (item.second) {
                Color(0xFFF3FFFB)
            } else {
                AppColors.ColorBackground
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(bgColor)
                    .padding(horizontal = 16.dp)
                    .clickableScaled {
                        // The unit picked is kept ("is_c": °C or not) and marked in the menu, then the
                        // popup closes with it.
                        FunctionUsageStore.init().edit().putBoolean("is_c", item.first == R.string.sr).apply()
                        // Here coroutineScope.value is used as a mutable list of (id, selected)
                        // pairs. It is read when the row is tapped, not when the row is composed.
                        val units = viewModel.coroutineScope.value
                        // The new list is built before clear, because clear would empty the list
                        // that map reads. For example, (a,true),(b,false) with b tapped becomes
                        // (a,false),(b,true). Duplicate ids would all be marked.
                        val updated = units.map { unit -> unit.copy(second = unit.first == item.first) }
                        units.clear()
                        units.addAll(updated)
                        // The id is handed out only after the list is rewritten, so the caller
                        // sees the new selection.
                        onDismissRequest.invoke(item.first)
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val textColor = if (item.second) {
                    AppColors.ColorSuccess
                } else {
                    AppColors.ColorOverlay
                }
                Text(
                    text = stringResource(item.first), modifier = Modifier.weight(1f),
                    color = textColor, fontSize = 14.sp,
                    fontFamily = AppFonts.MediumFontFamily
                )
                // Only the selected row shows the image. It has an empty content description.
                if (item.second) {
                    Image(
                        painterResource(R.drawable.lb),
                        contentDescription = "", modifier = Modifier.size(16.dp)
                    )
                }
            }
        }
    }
}
