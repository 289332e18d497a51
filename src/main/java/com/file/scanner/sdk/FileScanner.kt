/*
 * Runs one file scan per instance and gathers what the scan workers return. startScan stores the
 * roots and listener, then gives a FutureTask wrapping a ScanCallable to the executor from
 * ExecutorProvider.requestAppOpenAd. Workers report back through addResults, which appends to the
 * shared results list under the instance lock.
 */
package com.file.scanner.sdk

import android.content.Context
import com.file.scanner.sdk.ScanCallable
import app.scan.collector.ScanResultCollector
import com.file.scanner.sdk.ExecutorProvider
import java.util.concurrent.FutureTask
import kotlin.math.min

class FileScanner(private val context: Context, filter: ScanResultCollector?) {
    private val baseFilter = filter
    private val filter = filter

    var roots: ArrayList<Any>? = null
    var results: ArrayList<Any?>? = null
    var listener: ScanResultCollector? = null
    @Volatile
    private var task: FutureTask<*>? = null

    fun startScan(files: ArrayList<Any>, listener: ScanResultCollector) {
        println("file  start files.size: ${files.size}")
        // The unlocked check fails fast on a second call, and the check inside the lock stops two
        // threads that both passed it from each starting a task.
        if (task != null) throw IllegalStateException("Scan task is running or started")
        synchronized(this) {
            if (task == null) {
                roots = files
                this.listener = listener
                task = FutureTask(ScanCallable(this, 1))
                ExecutorProvider.requestAppOpenAd().execute(task)
            }
        }
    }

    @Synchronized
    fun addResults(files: Any?) {
        if (results == null) results = ArrayList()
        if (files == null) return
        files as List<*>
        if (files.isNotEmpty()) results?.addAll(files)
    }

    companion object {
        /**
         * Caps the worker count at five, so 8 processors give 5 and 2 give 2.
         */
        val threadCount = min(5.0, Runtime.getRuntime().availableProcessors().toDouble()).toInt()
    }
}
