/*
 * Reports the app-lock search event to the analytics tracker, passing null as the second argument.
 */
package com.dorvilia.manager.easy.applock

import app.analytics.AnalyticsTracker
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants

internal fun trackSearch() {
    AnalyticsTracker
        .getInstance()
        .track(StringConstants.appLockSearchEvent, null)
}
