/*
 * Tracks the pager's continuous scroll position and passes each value to a GradientColorCollector,
 * which writes the two tab colors and the sliding block alignment through the shared mutable
 * states.
 */
package com.dorvilia.manager.easy.flow

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import com.dorvilia.manager.easy.appusage.GradientColorCollector
import kotlinx.coroutines.CoroutineScope

internal class PagerSlidingCollector(
    private val pagerState: PagerState,
    private val tab1Color: MutableState<Color>,
    private val tab2Color: MutableState<Color>,
    private val slidingBlockAlignment: MutableState<Float>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow re-reads the position when the pager state changes; on page 1 with offset
        // 0.25 it emits 1.25.
        val positionFlow = snapshotFlow { currentSlidingPosition(pagerState) }
        // A snapshotFlow does not complete on its own, so invoke stays suspended here until its
        // coroutine is cancelled.
        positionFlow.collect(
            GradientColorCollector(tab1Color, tab2Color, slidingBlockAlignment, 1)
        )
    }

    companion object {
        // Continuous pager position: current page plus the fraction scrolled towards the next one.
        @JvmStatic fun currentSlidingPosition(pagerState: PagerState): Float =
            pagerState.currentPageOffsetFraction + pagerState.currentPage
    }
}
