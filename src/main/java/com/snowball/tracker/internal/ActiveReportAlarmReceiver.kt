package com.snowball.tracker.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsTracker

// The repeating "event_active" alarm: reports the active event (at most once every two hours)
class ActiveReportAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "event_active") {
            AnalyticsTracker.getInstance().reportActiveTime()
        }
    }

    companion object {
        var intervalMillis: Long = 0L
    }
}
