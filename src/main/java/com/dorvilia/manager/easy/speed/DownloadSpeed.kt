/*
 * Measures download speed: it streams the body from the URL in the AppConfig.DOWNLOAD_URL system
 * property through a SpeedTracker that reports interim speeds, then returns the average over the
 * elapsed time, or null on cancellation, a missing URL or a missing body.
 */
package com.dorvilia.manager.easy.speed

import com.dorvilia.manager.easy.util.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.Request

suspend fun CoroutineScope.downloadSpeed(
    callTime: Long,
    downloadTime: Long,
    function: ((Float) -> Unit)?
): DownloadInfo? {
    val urlToDownload = System.getProperty(AppConfig.DOWNLOAD_URL)

    if (urlToDownload.isNullOrEmpty()) return null

    val request = Request.Builder()
        .tag("download")
        .url(urlToDownload)
        .get()
        .build()

    val buffer = ByteArray(8 * 1024)
    // The tracker's clock starts here, so connection setup counts toward both the time limit and
    // the final average.
    val progressReporter = SpeedTracker(callTime, downloadTime, function)
    val startTime = progressReporter.startTime

    try {
        val call = getHttpClient().newCall(request)
        setDownloadCall(call)

        // use is inline, so return null inside it leaves downloadSpeed itself; the elvis fires
        // only when the body or its stream is null.
        call.execute().body?.byteStream()?.use { inputStream ->
            var bytesRead = inputStream.read(buffer)

            while (bytesRead > 0) {
                // Check if the coroutine is still active (cancellation check)
                if (!isActive) return null

                val currentTime = System.currentTimeMillis()
                if (currentTime - startTime >= progressReporter.timeLimit) break

                progressReporter.recordProgress(bytesRead, currentTime)
                bytesRead = inputStream.read(buffer)
            }

            try {
                inputStream.close()
            } catch (e: Exception) { e.printStackTrace() }
        } ?: return null // Return null if there is no response body

    } catch (e: Exception) {
        // An exception is only printed, and the speed is still computed from the bytes counted
        // before it.
        e.printStackTrace()
    }

    val endTime = System.currentTimeMillis()
    val finalSpeed = SpeedTracker.calculateSpeed(progressReporter.totalBytes, endTime - startTime, progressReporter.formatter)

    // If the stream ended before downloadTime, the same average is sent again every callTime ms
    // until the limit, so the callback keeps receiving values for the whole span.
    if (System.currentTimeMillis() - progressReporter.startTime < progressReporter.timeLimit) {
        // Wait loop using coroutine delay
        do {
            delay(callTime)
            if (!isActive) return null

            val calculatedSpeed = progressReporter.formatter.format(finalSpeed).toFloat()

            function?.invoke(calculatedSpeed)
        } while (System.currentTimeMillis() - progressReporter.startTime < progressReporter.timeLimit)
    }


    return if (isActive) {
        DownloadInfo(finalSpeed)
    } else {
        null
    }
}
