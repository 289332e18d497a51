/*
 * Reads values from a PagerState, chosen by index: the pager's position as a continuous float, or
 * the font family for the tab at page 0 or page 1.
 */
package com.dorvilia.manager.easy.appusage;

import androidx.compose.foundation.pager.PagerState;

public final class PagerPageLambda implements ComposeCallbacks.ValueSupplier {
    public final int index;
    public final PagerState pagerState;

    public PagerPageLambda(PagerState pagerState, int i) {
        this.index = i;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        PagerState pagerState = this.pagerState;
        switch (index) {
            case 0:
                // Adds the page offset fraction to the current page. For example, page 1 with
                // offset 0.25 gives 1.25, which lets an indicator slide smoothly between tabs.
                return Float.valueOf(pagerState.getCurrentPage() + pagerState.getCurrentPageOffsetFraction());
            case 1:
                int i = EasyApptfsagsActivity.initialTab;
                // Index 1 is for the first tab: it is bold only while page 0 is current, and the
                // default branch does the same for page 1.
                return pagerState.getCurrentPage() == 0 ? AppTheme.AppFonts.boldFontFamily : AppTheme.AppFonts.mediumFontFamily;
            default:
                int i2 = EasyApptfsagsActivity.initialTab;
                return pagerState.getCurrentPage() == 1 ? AppTheme.AppFonts.boldFontFamily : AppTheme.AppFonts.mediumFontFamily;
        }
    }
}
