package tracker

import android.app.job.JobInfo

object JobBuilderApi28 {
    // API 28-30: the one-off report is marked important while the app is in the foreground
    fun configure(builder: JobInfo.Builder): JobInfo.Builder = builder.setImportantWhileForeground(true)
}
