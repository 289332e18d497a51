/*
 * Draws one entry of a lazy list of apps. The element at the given index is cast to AppItem and
 * shown through the activity's AppItemRow. A faint divider follows unless it is the last entry,
 * and index 0 alone also gets a native ad when a holder is given. The last-entry check counts
 * stateList, not items, so the two lists should stay the same length.
 */
package com.dorvilia.manager.easy.applock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.dorvilia.manager.easy.ads.AdStateHolder
import com.dorvilia.manager.easy.ads.NativeExpressView

class AppGroupItemContent(
    private val items: List<Any?>,
    private val activity: EasyAppKcolActivity,
    private val imageLoader: ImageLoader,
    private val onItemClick: (AppItem) -> Any?,
    private val nativeExpressAds: AdStateHolder?,
    private val stateList: SnapshotStateList<*>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        // Throws if the element at this index is not an AppItem.
        val appItem = items[i] as AppItem
        // derivedStateOf means this entry is only invalidated when the size changes, not on other
        // edits to stateList. With 5 entries, index 4 gets no divider.
        val fullSize by remember {
            derivedStateOf {
                stateList.size
            }
        }

        with(activity) {
            with(scope) {
                // The last item gets no divider below it
                val show = fullSize - 1 == i
                AppItemRow(
                    appItem = appItem,
                    imageLoader = imageLoader,
                    onClick = onItemClick
                )
                if (!show) {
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
                // The native ad is shown below the first item only
                if (i == 0) {
                    // A null holder shows no ad.
                    nativeExpressAds?.let { NativeExpressView(it) }
                }
            }

        }
    }
}
