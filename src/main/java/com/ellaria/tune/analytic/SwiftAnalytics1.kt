/*
 * Collects AdsManager's event flow into an AdEventCollector built from this manager, suspending
 * while collection lasts.
 */
package com.ellaria.tune.analytic

import com.dorvilia.manager.easy.applock.AdEventCollector
import com.ellaria.tune.ads.AdsManager

suspend fun AnalyticsManager.collectAdEvents() {
    AdsManager.eventFlow.collect(AdEventCollector(this, 1))
}
