/*
 * Watches a pager's scroll position as one continuous float and hands each value to a
 * GradientColorCollector, which also receives the sliding block alignment state and both tab color
 * states.
 */
package com.dorvilia.manager.easy.appusage

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color

suspend fun collectPagerPosition(pagerState: PagerState, slidingBlockAlignment: MutableState<Float>, tab1Color: MutableState<Color>, tab2Color: MutableState<Color>) {
    // Emits the pager position as the current page plus its offset fraction.
    snapshotFlow {
        // For example, page 0 with offset 0.4 gives 0.4, and page 1 with offset -0.3 gives 0.7.
        // snapshotFlow emits only when the sum changes, and collection lasts until the calling
        // coroutine is cancelled.
        var currentPageOffsetFraction = pagerState.currentPageOffsetFraction
        val currentPage = pagerState.currentPage
        (currentPageOffsetFraction.plus(currentPage))
    }.collect(GradientColorCollector(slidingBlockAlignment, tab1Color, tab2Color, 0))
}
