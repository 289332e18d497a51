package com.dorvilia.manager.easy.file.similar

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class ScrollStateConnection(val scrollState: ScrollState) : NestedScrollConnection {

    // Consumes whatever vertical scroll the child left over.
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (available.y == 0f) Offset.Zero else Offset(0f, available.y)

    // While the outer scroll is not at the top, downward scroll is taken before the child sees it.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (scrollState.value > 0 && available.y > 0f) Offset(0f, available.y) else Offset.Zero
}
