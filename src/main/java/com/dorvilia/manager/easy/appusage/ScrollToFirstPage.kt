/*
 * Animates the given pager to its first page, index 0, and suspends until the scroll finishes.
 */
package com.dorvilia.manager.easy.appusage

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToFirstPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)
}
