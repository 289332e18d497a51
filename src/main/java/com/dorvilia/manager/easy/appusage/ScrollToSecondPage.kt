/*
 * Animates the given pager to its second page, index 1, and suspends until the scroll finishes.
 */
package com.dorvilia.manager.easy.appusage

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToSecondPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
