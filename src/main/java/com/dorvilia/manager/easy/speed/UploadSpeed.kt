/*
 * Measures upload speed by posting a ThrottledUploadBody to the URL from getCallHolder, then
 * returns the average over the time since the tracker was built, or null when there is no URL or
 * the scope is cancelled.
 */
package com.dorvilia.manager.easy.speed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import okhttp3.Call
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.closeQuietly

suspend fun CoroutineScope.uploadSpeed(
    callTime: Long,
    upload: Long,
    uploadFunction: ((Float) -> Unit)?
): UploadInfo? {
    val uploadTracker: SpeedTracker = SpeedTracker(callTime, upload, uploadFunction)
    // isActive is read on each chunk, so cancelling the scope stops further bytes from being
    // counted.
    val requestBody: RequestBody = ThrottledUploadBody(uploadTracker) { isActive }
    var urlToUpload = getCallHolder() as String?
    println("UPLOAD_URL $urlToUpload")
    urlToUpload = getCallHolder() as String?
    if (urlToUpload == null) return null
    val request: Request = Request.Builder()
        .url(urlToUpload)
        .tag("upload")
        .post(requestBody)
        .build()

    val call: Call = getHttpClient().newCall(request)
    setUploadCall(call)

    try {
        // execute blocks until the body writer returns, which it does once the time limit passes,
        // and the response body is only closed, never read.
        val response: Response? = call.execute()
        response?.body?.closeQuietly()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (!isActive) return null
    val endTime: Long = System.currentTimeMillis()

    val finalSpeed: Float =
        SpeedTracker.Companion.calculateSpeed(
            uploadTracker.totalBytes,
            endTime - uploadTracker.startTime,
            uploadTracker.formatter
        )


    return UploadInfo(finalSpeed)
}
