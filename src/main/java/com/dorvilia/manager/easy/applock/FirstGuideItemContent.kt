/*
 * Draws one entry of the first-guide app list. The element at the given index is cast to AppItem
 * and shown through the activity's AppItemRow, with a click handler built from vmState and the
 * item. A faint divider follows unless it is the last entry. itemSize is read as state, so a
 * change in count re-evaluates which entry skips the divider.
 */
package com.dorvilia.manager.easy.applock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import callbacks.ItemClickCallback
import coil.ImageLoader

class FirstGuideItemContent(
    private val items: List<Any?>,
    private val activity: EasyAppKcolActivity,
    private val imageLoader: ImageLoader,
    private val vmState: State<*>,
    private val itemSize: State<Int>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        val appItem = items[i] as AppItem
        with(scope) {
            activity.AppItemRow(
                appItem = appItem,
                imageLoader = imageLoader,
                onClick = remember(vmState, appItem) {
                    ItemClickCallback(3, appItem, vmState)
                }
            )
            // Divider between items, none after the last one
            if (i < itemSize.value - 1) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .height(1.dp)
                        .background(
                            color = Color.Black.copy(alpha = 0.05f)
                        )
                )
            }
        }
    }
}
