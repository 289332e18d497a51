package jobcompat

import android.app.job.JobInfo

object JobBuilderApi31 {
    // API 31+: the one-off report runs as an expedited job
    fun configure(builder: JobInfo.Builder): JobInfo.Builder = builder.setExpedited(true)
}
