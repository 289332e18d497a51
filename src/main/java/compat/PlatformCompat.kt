package compat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.job.JobInfo
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R

object PlatformCompat {
    // Options applied after the API-level ones; the job keeps them as they are
    fun applyJobOptions(builder: JobInfo.Builder): JobInfo.Builder = builder

    // The channel push notifications are posted on
    fun createPushChannel(): NotificationChannel =
        NotificationChannel("push", App.instance.getString(R.string.cg), NotificationManager.IMPORTANCE_HIGH)
}
