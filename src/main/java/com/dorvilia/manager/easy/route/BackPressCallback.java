/*
 * Back-press callback whose enabled state comes from the constructor flag; while enabled it
 * intercepts back presses, and handleOnBackPressed only reads index, so no navigation happens.
 */
package com.dorvilia.manager.easy.route;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final int index;

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        int index = this.index;
    }

    public BackPressCallback(boolean z, int i) {
        super(z);
        this.index = i;
    }

    private void release() {
    }

    private void resetState() {
    }
}
