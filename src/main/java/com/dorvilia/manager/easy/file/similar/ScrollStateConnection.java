package com.dorvilia.manager.easy.file.similar;

import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

public final class ScrollStateConnection implements NestedScrollConnection {
    public final ScrollState scrollState;

    public ScrollStateConnection(ScrollState scrollState) {
        this.scrollState = scrollState;
    }

    // Consumes whatever vertical scroll the child left over.
    @Override  // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final long onPostScroll_DzOQY0M(long consumed, long available, int source) {
        // Only vertical leftover is consumed. Horizontal leftover is always passed on, and a zero
        // y returns the zero offset.
        return Offset.getY_impl(available) == 0.0f ? Offset.Companion.getZero_F1C5BW0()
                : OffsetKt.Offset(0.0f, Offset.getY_impl(available));
    }

    // While the outer scroll is not at the top, downward scroll is taken before the child sees it.
    @Override  // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final long onPreScroll_OzD1aCk(long available, int source) {
        // At the top (value 0) or on upward or zero y, the child gets everything. This method only
        // reports consumption and never moves scrollState itself.
        return scrollState.getValue() > 0 && Offset.getY_impl(available) > 0.0f
                ? OffsetKt.Offset(0.0f, Offset.getY_impl(available)) : Offset.Companion.getZero_F1C5BW0();
    }
}
