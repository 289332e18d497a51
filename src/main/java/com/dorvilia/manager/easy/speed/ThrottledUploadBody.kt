/*
 * Request body that writes a zero-filled 8 KiB buffer over and over, counting each chunk in the
 * shared SpeedTracker, until the time limit passes or the declared 1000 MiB has been counted.
 */
package com.dorvilia.manager.easy.speed

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import kotlin.math.min

class ThrottledUploadBody(
    private val tracker: SpeedTracker,
    private val shouldContinue: () -> Boolean
) : RequestBody() {

    override fun contentType(): MediaType {
        return "multipart/form-data".toMediaType()
    }

    override fun writeTo(sink: BufferedSink) {
        val buffer = ByteArray(8 * 1024)
        var writableSize = buffer.size
        val total: Long = contentLength()

        while (writableSize > 0) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - tracker.startTime >= tracker.timeLimit) return

            sink.write(buffer, 0, writableSize)
            // While shouldContinue is false, chunks are still written but not counted, so only the
            // time limit ends the loop.
            if (shouldContinue()) {
                tracker.recordProgress(writableSize, System.currentTimeMillis())
            }
            // Next chunk: at most one buffer, capped by the bytes still to send
            writableSize = min(buffer.size.toLong(), total - tracker.totalBytes).toInt()
        }
    }

    override fun contentLength(): Long {
        return 1024 * 1024 * 1000L
    }
}
