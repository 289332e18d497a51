/*
 * Sends the DETAIL_PAGE_SHOW event with no parameters through the shared tracker instance, and
 * must run inside a coroutine.
 */
package com.dorvilia.manager.easy.applock

import app.analytics.AnalyticsTracker
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants

internal suspend fun trackDetailPage() {
    AnalyticsTracker.getInstance().track(StringConstants.DETAIL_PAGE_SHOW, null)
}
