/*
 * Draws, in Compose, the cards of groups of similar items, with one class serving two roles chosen
 * by constructor. Built with the primary constructor, an instance is tied to one group position in
 * similarList, and its itemIndex invoke draws one thumbnail from items with a best badge and a
 * selection icon. Built with the secondary constructor, it holds a group list, and its
 * scope-taking invoke draws a group's header plus a horizontal row filled by
 * SimilarGroupItemsBuilder. The tile-wide click writes back by replacing a group in the
 * SnapshotStateList, which is what lets Compose redraw.
 */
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
import com.dorvilia.manager.easy.file.common.clickable
import coil.compose.AsyncImage
import app.ui.theme.AppColors.ColorBlack35
import app.ui.theme.AppColors.ColorWhite
import app.ui.theme.AppColors.ColorWhiteHalf
import app.ui.theme.AppFonts.MediumFontFamily as MediaFontFamily
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.file.audio.ToggleSelectionAction
import com.dorvilia.manager.easy.ui.common.line

class SimilarItemContent(
    private val items: List<SimilarEntity>,
    private val index: Int,
    private val similarList: SnapshotStateList<SimilarGroup>,
    private val vm: SimilarViewModel
) {
    /**
     * Read only by the header invoke; it defaults to similarList unless the secondary constructor
     * swaps it.
     */
    private var groups: List<SimilarGroup> = similarList

    /**
     * The card of one group in the list: its header with the group toggle, then its thumbnails.
     */
    constructor(items: List<SimilarGroup>, vm: SimilarViewModel, similarList: SnapshotStateList<SimilarGroup>) :
        this(emptyList(), 0, similarList, vm) {
        // Here items stays empty and index stays 0, so only the header invoke works on such an
        // instance.
        groups = items
    }

    @Composable
    operator fun invoke(
        itemIndex: Int
    ) {
        // Throws on secondary-constructor instances, whose items is empty; itemIndex must be below
        // items.size.
        val item = items[itemIndex]
        // Reads similarList at click time instead of capturing the group, so it acts on the
        // current state; getOrNull turns it into a no-op once index is past the end of a shrunken
        // list.
        val onGroupClick: () -> Unit = remember(index) {
            {
                val group = similarList.getOrNull(index)
                if (group != null) {
                    // Each flag is flipped on its own, not set to one value: [selected,
                    // unselected, unselected] becomes [unselected, selected, selected]. Storing a
                    // new SimilarGroup in the slot, not changing entities in place, is what
                    // notifies the list's observers.
                    similarList[index] = SimilarGroup(ArrayList(group.entityList.map { it.copy(isSelected = !it.isSelected) }))
                }
            }
        }
        Box(
            modifier = Modifier
                .padding(start = if (itemIndex == 0) 0.dp else 4.dp)
                .size(124.dp)
                .clickable(onClick = onGroupClick),
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                item.media.uri,
                "",
                Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // Keyed on item, so isBest is read again when a different photo takes this slot.
            val isCompress = remember(item) {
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
            // The icon shows la when selected and l_ otherwise, and its own click goes to
            // ItemSelectionToggler. The remembered lambda is rebuilt whenever any of its four keys
            // changes, so it never keeps a stale item.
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
                                ItemSelectionToggler(vm, index, itemIndex, item).invoke()
                            }
                        }
                    )
            )
        }
    }

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // This index parameter shadows the class field, so here it is the position in groups, not
        // the group the instance was built for.
        val item = groups[index]
        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Formats R.string.s6 with the group's entity count, e.g. 5 for a five-item group.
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
                    Text(
                        text = stringResource(if (item.isSelected) R.string.`in` else R.string.ik),
                        color = AppColors.ColorBrand,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.RegularFontFamily
                    )

                    // The action gets the list position, the constant 6, vm and the group, and is
                    // cast so that clickable takes it as a plain callback.
                    Image(
                        painter = painterResource(if (item.isSelected) R.drawable.la else R.drawable.l9),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .size(16.dp)
                            .clickable(onClick = ToggleSelectionAction(index, 6, vm, item) as () -> Unit)
                    )
                }

            }
            // The row reads similarList at the same index the header used on groups, so both lists
            // must keep one order, or the header and the thumbnails describe different groups.
            LazyRow(
                Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                SimilarGroupItemsBuilder(similarList, index, vm)(this)
            }
            line()
        }
    }
}
