/*
 * Suspending action that animates the given pager to page 0; the coroutine scope argument is
 * unused.
 */
package com.dorvilia.manager.easy.flow

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class PagerScrollToFirstPage(
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(0)
    }
}
