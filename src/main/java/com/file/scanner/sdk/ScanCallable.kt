package com.file.scanner.sdk

import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Splits the scanner's roots over [FileScanner.threadCount] scan tasks, waits for all of them and
 * then hands the results to the listener.
 */
class ScanCallable(private val scanner: FileScanner, private val mode: Int) : Callable<Unit> {
    override fun call() {
        val roots = scanner.roots.orEmpty().map { if (it is String) File(it) else it }
        val parts = roots.withIndex().groupBy({ it.index % FileScanner.threadCount }, { it.value })
        val latch = CountDownLatch(parts.size)
        for (part in parts.values) {
            ExecutorProvider.requestAppOpenAd()
                .execute(ScanTask(scanner, latch, ArrayList(part), scanner.listener, if (part[0] is File) 0 else mode))
        }
        latch.await()
        scanner.listener?.onProgress(3)
        scanner.listener?.onResult(scanner.results.orEmpty().filterIsInstance<ScanFile>())
    }
}
