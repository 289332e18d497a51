/*
 * Suspending action that animates the given pager to page 1, the second page; the scope argument
 * is unused.
 */
package com.dorvilia.manager.easy.flow

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class PagerScrollToSecondPage(
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(1)
    }
}
