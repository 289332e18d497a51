/*
 * Downloads the whole body of a URL with a GET, counting bytes in 8 KB reads, then turns the byte
 * count and elapsed wall time into megabytes per second and raises viewModel.progressValue to it
 * if higher.
 */
package com.dorvilia.manager.easy.speed

import java.net.HttpURLConnection
import java.net.URL

class MeasureDownloadSpeedAction(
    private val url: String, private val viewModel: SpeedViewModel
) {
    suspend operator fun invoke() {
        val srttt = System.currentTimeMillis()
        val url =
            URL(url)
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connect()
        val buffer = ByteArray(8192)
        var downloadedBytes = 0L
        var read: Int
        try {
            conn.inputStream.use { input ->
                while (input.read(buffer).also { read = it } != -1) {
                    downloadedBytes += read
                }
            }
        } finally {
            conn.disconnect()
        }
        val dt = System.currentTimeMillis() - srttt
        // Zero elapsed time gives 0 instead of dividing by zero; for example 2,097,152 bytes in
        // 1000 ms gives 2097152000 / 1000 / 1048576 = 2.0.
        val speedMbPerSec = if (dt <= 0) 0f else {
            (downloadedBytes * 1000 / dt / (1024.0 * 1024.0)).toFloat()
        }
        // Keeping the larger value means repeated calls record the peak speed.
        viewModel.progressValue.floatValue =
            maxOf(speedMbPerSec, viewModel.progressValue.floatValue)
    }
}
