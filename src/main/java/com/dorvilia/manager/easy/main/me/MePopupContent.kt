/*
 * Draws a popup menu as a full-screen tappable layer with a narrow white card near the top end.
 * Rows come from viewModel.coroutineScope, and a PopupItemContentLambda renders each index.
 * Tapping outside the card sets popupVisible to false, so callers show or hide the popup through
 * that state.
 */
package com.dorvilia.manager.easy.main.me

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.dorvilia.manager.easy.main.MainViewModel
import com.dorvilia.manager.easy.ui.common.pxToDp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip

@Composable
fun MePopupContent(
    popupVisible: MutableState<Boolean>,
    anchorOffset: IntOffset,
    viewModel: MainViewModel,
    listContent: Function1<*, *>
) {
    // Full-screen layer; a tap outside the menu dismisses the popup.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = remember { { popupVisible.value = false } })
    ) {
        // Menu card placed at the top end, below the anchor's y position.
        Box(
            modifier = Modifier
                    .padding(top = pxToDp(anchorOffset.y), end = 20.dp)
                    .width(110.dp)
                    .align(Alignment.TopEnd).clip(RoundedCornerShape(8.dp)).background(Color.White)
        ) {
            // This remember has no keys, so the list read here stays fixed while this composable
            // remains in the composition, even if the state later holds a new value.
            val list = remember { viewModel.coroutineScope.value }
            @Suppress("UNCHECKED_CAST")
            val itemContent = remember(viewModel, listContent) {
                // listContent arrives with wildcard types and is cast to (Int) -> Unit before
                // being passed on.
                PopupItemContentLambda(list, viewModel, listContent as (Int) -> Unit)
            }
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Each list index gets one lazy row, and the item scope and that index are passed
                // to itemContent.
                items(list.size) { itemContent(this, it) }
            }
        }
    }
}
