package com.dorvilia.manager.easy.flow

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Pager content: page 0 and page 1 each show a PagerItem for their own state
class SimilarViewModel(
    val activity: EasyFlowActivity,
    val firstPageState: MutableState<PageInfo>,
    val secondPageState: MutableState<PageInfo>
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, index: Int) {
        // Any index other than 0 or 1 matches no branch and leaves that page empty.
        when (index) {
            0 -> { activity.PagerItem(firstPageState) }
            1 -> { activity.PagerItem(secondPageState) }
        }
    }
}
