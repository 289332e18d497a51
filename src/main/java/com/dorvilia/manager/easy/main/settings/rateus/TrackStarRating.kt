/*
 * Sends the rate-us star event with the count under key star; four stars sends star=4.
 */
package com.dorvilia.manager.easy.main.settings.rateus

import app.analytics.AnalyticsTracker
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants

fun trackStarRating(starCount: Int) {
    val eventProperties = mapOf("star" to starCount)
    AnalyticsTracker.getInstance().track(StringConstants.rateUsStarEvent, eventProperties)
}
