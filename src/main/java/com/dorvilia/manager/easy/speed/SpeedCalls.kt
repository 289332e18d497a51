package com.dorvilia.manager.easy.speed

import android.content.Context
import com.dorvilia.manager.easy.util.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import java.util.concurrent.atomic.AtomicBoolean

fun getHttpClient(): OkHttpClient = HttpClientHolder.httpClient

fun setDownloadCall(call: Call) {
    HttpClientHolder.downloadCall = call
}

fun setUploadCall(call: Call) {
    HttpClientHolder.uploadCall = call
}

// The upload URL is a setting: the system property named by AppConfig.UPLOAD_URL
fun getCallHolder(): Any? = System.getProperty(AppConfig.UPLOAD_URL)

suspend fun checkNetWorkStatus(viewModel: SpeedViewModel, activity: Context) =
    CheckNetWorkStatusAction(viewModel, activity)()

object NetworkSpeedFlags {
    val isDetected = AtomicBoolean(false)
}

object VelocityUtil {
    suspend fun download(callTime: Long, downloadTime: Long): DownloadInfo? =
        withContext(Dispatchers.IO) { downloadSpeed(callTime, downloadTime, null) }

    suspend fun upload(callTime: Long, uploadTime: Long): UploadInfo? =
        withContext(Dispatchers.IO) { uploadSpeed(callTime, uploadTime, null) }
}
