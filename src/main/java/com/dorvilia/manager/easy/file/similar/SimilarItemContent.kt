package com.dorvilia.manager.easy.file.similar

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickableItem
import coil.compose.AsyncImage
import app.ui.theme.AppColors.ColorBlack35
import app.ui.theme.AppColors.ColorWhite
import app.ui.theme.AppColors.ColorWhiteHalf
import app.ui.theme.AppFonts.MediumFontFamily as MediaFontFamily
import androidx.compose.foundation.background

class SimilarItemContent(
    private val items: List<SimilarEntity>,
    private val index: Int,
    private val similarList: SnapshotStateList<Pair<Int, List<SimilarEntity>>>,
    private val vm: SimilarViewModel
) {
    @Composable
    fun LazyItemScope.invoke(
        itemIndex: Int
    ) {
        val item = items[itemIndex]
        // Keyed only on index, so the click reads the group from similarList when it happens. It
        // inverts every item's own flag rather than setting one value, so a partly selected group
        // flips to the opposite mix.
        val onGroupClick: () -> Unit = remember(index) {
            {
                // If the group is gone from the list by click time, the click does nothing.
                val group = similarList.getOrNull(index)
                if (group != null) {
                    // The element is replaced with a new pair, and that replacement is what the
                    // snapshot list observes.
                    similarList[index] = group.first to group.second.map { it.copy(isSelected = !it.isSelected) }
                }
            }
        }
        Box(
            modifier = Modifier
                .padding(start = if (itemIndex == 0) 0.dp else 4.dp)
                .size(124.dp)
                .clickableItem(onClick = onGroupClick),
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                item.media.contentUri,
                "",
                Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // Remembered with no key, so isBest is read once for this slot. A later change for the
            // same slot is not shown.
            val isCompress = remember {
                item.isBest
            }
            if (isCompress) {
                Box(
                    modifier = Modifier
                            .padding(start = 4.dp, bottom = 4.dp)
                            .align(Alignment.BottomStart)
                            .width(64.dp)
                            .height(18.dp).background(ColorBlack35, RoundedCornerShape(2f.dp))
                        .border(
                            0.5.dp,
                            ColorWhiteHalf,
                            RoundedCornerShape(2.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.s5),
                        color = ColorWhite,
                        fontSize = 10.sp,
                        fontFamily = MediaFontFamily
                    )
                }
            }
            // This inner clickable takes its own taps, so the icon toggles one item instead of the
            // whole group.
            Image(
                painter = painterResource(id = if (item.isSelected) R.drawable.la else R.drawable.l_),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 4.dp, bottom = 4.dp)
                    .size(16.dp)
                    .clickable(
                        onClick = remember(vm, index, itemIndex, item) {
                            {
                                // Keyed on item too, so a changed item yields a new lambda passing
                                // the current value.
                                vm.toggleSelected(index, itemIndex, item)
                            }
                        }
                    )
            )
        }
    }
}
