/*
 * Logs the rate-us dialog shown event through the shared analytics tracker, without properties.
 */
package com.dorvilia.manager.easy.main.settings.rateus

import app.analytics.AnalyticsTracker
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants

fun trackRateUsDialogShown() {
    AnalyticsTracker.getInstance().track(StringConstants.rateUsDialogShownEvent, null)
}
