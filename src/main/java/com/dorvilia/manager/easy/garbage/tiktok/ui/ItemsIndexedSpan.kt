package com.dorvilia.manager.easy.garbage.tiktok.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * A wrapper class for the itemSpan lambda for the case of using it with
 * itemsIndexed.
 */
private class ItemsIndexedSpan(
    val span: (LazyGridItemSpanScope.(Int, Any) -> GridItemSpan),
    val items: List<Any>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * Calls span with scope as receiver, plus the index and its item; an out-of-range index
     * throws.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return scope.span(index, items[index])
    }
}
