package com.snowball.tracker.internal

import android.app.job.JobParameters
import android.app.job.JobService
import app.analytics.AnalyticsTracker

// The active-report jobs 219114 (one-off) and 219113 (every 15 minutes)
class ActiveReportJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        AnalyticsTracker.getInstance().reportActiveTime()
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = false
}
