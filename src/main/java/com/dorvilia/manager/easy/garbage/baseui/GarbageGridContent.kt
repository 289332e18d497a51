/*
 * Lays out a garbage group's file items in a four-column lazy vertical grid padded 30 dp on each
 * side, and is itself a composable function taking an AnimatedVisibilityScope that the body does
 * not read.
 */
package com.dorvilia.manager.easy.garbage.baseui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvilia.manager.easy.garbage.GarbageGroup
import androidx.compose.foundation.lazy.grid.items

class GarbageGridContent(
    val garbageState: GarbageGroup
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 30.dp),
            content = { items(garbageState.fileItems.size, null, null, ItemsIndexedContentType(garbageState.fileItems), ItemsIndexedItem(garbageState.fileItems)) }
        )
    }
}
