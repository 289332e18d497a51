package com.dorvilia.manager.easy.file.similar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.theme.AppColors
import app.ui.theme.AppFonts

import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.audio.ToggleSelectionAction
import com.dorvilia.manager.easy.ui.common.line

class SimilarItemContent(
    private val items: List<SimilarGroup>,
    private val vm: FileSimilarViewModel,
    private val similarList: SnapshotStateList<SimilarGroup>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is outside items, so the caller's item count must match this list.
        val item = items[index]
        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header count is the number of entities in this group.
                Text(
                    stringResource(R.string.s6, item.entityList.size),
                    color = AppColors.ColorBrand,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.MediumFontFamily
                )

                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label and the icon below both switch on item.isSelected, so they always
                    // show the same state.
                    Text(
                        text = stringResource(if (item.isSelected) R.string.`in` else R.string.ik),
                        color = AppColors.ColorBrand,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.RegularFontFamily
                    )

                    // Only this 16dp icon toggles the group's selection; the label and the rest of
                    // the header are not clickable.
                    Image(
                        painter = painterResource(if (item.isSelected) R.drawable.la else R.drawable.l9),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .size(16.dp)
                            .clickable(onClick = ToggleSelectionAction(index, 6, vm, item))
                    )
                }

            }
            // This leaves a 16dp gap above the divider and insets the thumbnails 16dp on each
            // side.
            LazyRow(
                Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // Thumbnails come from similarList at the same index, not from items.
                ComposeScreens(similarList, index, vm)(this)
            }
            // Closes each group with a divider.
            line()
        }
    }
}
