package com.dorvilia.manager.easy.main.settings.rateus

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickableScaled
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.StarItem(
    index: Int,
    items: List<StarEntity>,
    scope: CoroutineScope,
    starList: SnapshotStateList<StarEntity>
) {
    // The icon state is read from items, while taps write to starList. The index must be valid for
    // items.
    val star = items[index]
    val iconRes = if (star.selectStatus) R.drawable.ob else R.drawable.oa
    Column(
        modifier = Modifier.padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(iconRes),
            "",
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .clickableScaled {
                    // Selects every star up to and including the tapped one and clears the rest,
                    // e.g. tapping index 2 of 5 selects 0, 1 and 2; it also shows the feedback
                    // field for one to four stars and tracks the rating.
                    StarSelectionUpdater(starList, scope, index, star).invoke()
                })
    }
}
