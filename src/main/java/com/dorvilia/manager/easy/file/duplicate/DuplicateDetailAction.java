/*
 * Callback for the duplicate detail screen whose behavior depends on the index set at
 * construction. Index 0 navigates back. Every other index records an analytics event and then
 * opens the confirmation dialog by setting uiState.showDialog to true.
 */
package com.dorvilia.manager.easy.file.duplicate;

import ComposeCallbacks.ValueSupplier;

import app.analytics.AnalyticsTracker;

import kotlin.Unit;
import kotlin.collections.builders.MapBuilder;

public final class DuplicateDetailAction implements ValueSupplier {
    public final int index;
    public final EasyDuplicateDetailActivity activity;

    public DuplicateDetailAction(EasyDuplicateDetailActivity easyDuplicateDetailActivity, int i) {
        this.index = i;
        this.activity = easyDuplicateDetailActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EasyDuplicateDetailActivity easyDuplicateDetailActivity = this.activity;
        // Only index 0 is singled out, so any other value, not just 1, takes the default branch.
        switch (this.index) {
            case 0:
                int i = EasyDuplicateDetailActivity.DEFAULT_VALUE;
                easyDuplicateDetailActivity.onBackPressed();
                return unit;
            default:
                // Log the event, then show the delete confirmation
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                String str = TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants.CONFIRM_DELETE_EVENT;
                MapBuilder mapBuilder = new MapBuilder();
                // The parameter map holds a single entry, with the type fixed to "Duplicate".
                mapBuilder.put(events.EventParams.TYPE_KEY, "Duplicate");
                analyticsTracker.track(str, mapBuilder.build());
                easyDuplicateDetailActivity.uiState.showDialog.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
