/*
 * Ad listener that, once the ad is closed, calls EasyRouteActivity.Companion.launchFunction for
 * the activity given at construction.
 */
package com.dorvilia.manager.easy.route;

import com.dorvilia.manager.easy.ads.AdRevenueReporter;

public final class RouteAdCloseListener extends AdRevenueReporter {
    public final EasyRouteActivity activity;

    public RouteAdCloseListener(EasyRouteActivity easyRouteActivity) {
        this.activity = easyRouteActivity;
    }

    @Override // com.dorvilia.manager.easy.ads.AdRevenueReporter
    public final void onAdClosed() {
        EasyRouteActivity.Companion.launchFunction(this.activity);
    }
}
