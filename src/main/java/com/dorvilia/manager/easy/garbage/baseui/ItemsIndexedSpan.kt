/*
 * Adapts a span function of scope, index and item to one of scope and index, fetching the item
 * from the list by index before delegating.
 */
package com.dorvilia.manager.easy.garbage.baseui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemsIndexedSpan(
    private val span: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    private val items: List<*>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        val item = items[index]
        return span.invoke(scope, index, item)
    }
}
