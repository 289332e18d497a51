/*
 * Holds an activity and an integer action id and, when invoked as a
 * ComposeCallbacks.ValueSupplier, runs one UI action on that activity or its viewState, then
 * returns kotlin.Unit. Ids 0 to 4 each pick a distinct action, and any other id only clears the
 * scanning flag.
 */
package com.dorvilia.manager.easy.file.privacy;

import app.analytics.AnalyticsTracker;

import kotlin.collections.builders.MapBuilder;

import tracking.TrackingEvents;
import tracking.TrackingParams;

public final class AdSessionImpl implements ComposeCallbacks.ValueSupplier {
    public final int actionId;
    public final EasyFilePrivacyActivity activity;

    public AdSessionImpl(EasyFilePrivacyActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {

        // actionId selects which of the activity's callbacks this instance runs
        final int id = actionId;
        EasyFilePrivacyActivity activity = this.activity;
        Object obj = kotlin.Unit.INSTANCE;

        switch (id) {
            case 0:
                activity.viewState.isEmpty.setValue(false);
                return obj;
            case 1:
                // isEmpty is cleared first, as in case 0, and only then is the ad shown and the
                // activity finished.
                activity.viewState.isEmpty.setValue(false);
                activity.showAdAndFinish();
                return obj;
            case 2:
                activity.onBackPressed();
                return obj;
            case 3:
                // Logs the reward-ad request with a single fileType parameter of "Privacy" before
                // isDeleting is set to true.
                AnalyticsTracker analytics = AnalyticsTracker.getInstance();
                String event = TrackingEvents.requestRewardAd;
                MapBuilder params = new MapBuilder<>();
                params.put(TrackingParams.fileType, "Privacy");
                analytics.track(event, params.build());
                activity.viewState.isDeleting.setValue(true);
                return obj;
            case 4:
                activity.viewState.isScanning.setValue(false);
                EasyFilePrivacyActivity.requestImageAccess(activity);
                return obj;
            // Any id outside 0 to 4, such as 5 or -1, lands here and only clears isScanning.
            default:
                activity.viewState.isScanning.setValue(false);
                return obj;
        }

    }
}
