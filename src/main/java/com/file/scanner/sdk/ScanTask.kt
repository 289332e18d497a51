/*
 * Walks a set of roots breadth-first on a worker thread and reports each non-directory it meets to
 * the listener. The constructor picks the filter and sets the mode, which decides whether the
 * roots are java.io.File or DocumentFile objects. run drives collectFiles and then, in a finally
 * block, hands the returned value to FileScanner.addResults and counts down the shared latch, so
 * whoever waits on the latch learns that this worker has finished.
 */
package com.file.scanner.sdk

import androidx.documentfile.provider.DocumentFile
import app.scan.collector.ScanResultCollector
import java.io.File
import java.util.LinkedList
import java.util.concurrent.CountDownLatch

class ScanTask(
    private val scanner: FileScanner,
    private val latch: CountDownLatch
) : Runnable {

    /**
     * Written on the worker thread and read by others once the latch opens; it stays null if
     * collectFiles throws.
     */
    @Volatile
    var result: Any? = null

    private lateinit var roots: ArrayList<Any>
    private var listener: ScanResultCollector? = null
    private var filter: ScanFilter? = null
    private var mode = 0

    constructor(
        context: FileScanner,
        latch: CountDownLatch,
        files: ArrayList<Any>,
        listener: ScanResultCollector?,
        mode: Int
    ) : this(context, latch) {
        this.mode = mode
        // Mode 1 requires a listener, and the !! throws if none is given; other modes use
        // SdkHolder.provider as the filter when the listener is null.
        when (mode) {
            1 -> {
                roots = files
                this.listener = listener!!
                this.filter = listener
            }

            else -> {
                roots = files
                this.listener = listener
                this.filter = listener ?: SdkHolder.provider
            }
        }
    }


    // Mode 0 walks java.io.File roots, every other mode walks DocumentFile roots.
    @Suppress("DEPRECATION")
    private fun collectFiles(): ArrayList<Any> {
        when {
            mode != 0 -> {

                val list = ArrayList<Any>()
                val queue = LinkedList<Any>()
                for (root in roots) {
                    val rootFile = root as DocumentFile

                    if (rootFile.isDirectory) {
                        // An excluded directory is never queued, so nothing beneath it is visited,
                        // while files given directly as roots skip the exclusion check.
                        if (!(filter as ScanResultCollector).isExcluded(rootFile)) queue.add(rootFile)
                    } else {
                        // A DocumentFile name can be null, and adding "" turns it into the text
                        // "null" instead of passing null on.
                        listener?.addFile(
                            ScannerSdk.uriToPath(rootFile.uri),
                            rootFile.name + "",
                            rootFile.length(),
                            rootFile.lastModified()
                        )
                    }
                }
                // Children join the back of the queue and directories leave from the front, so all
                // of a root's direct contents are reported before anything deeper.
                while (queue.isNotEmpty()) {
                    val dir = queue.removeFirst() as DocumentFile
                    val children = dir.listFiles()
                    for (child in children) {
                        if (child.isDirectory) {
                            if (!(filter as ScanResultCollector).isExcluded(child)) queue.add(child)
                        } else {
                            listener?.addFile(
                                ScannerSdk.uriToPath(child.uri),
                                child.name + "",
                                child.length(),
                                child.lastModified()
                            )
                        }
                    }
                }
                return list
            }

            else -> {
                val fileList = ArrayList<Any>()
                val unvisited = LinkedList<Any>()
                for (root in roots) {
                    val rootFile = root as File
                    if (rootFile.isDirectory) {
                        if (!(filter as ScanResultCollector).isExcluded(rootFile)) unvisited.add(rootFile)
                    } else {
                        listener?.addFile(
                            rootFile.absolutePath,
                            rootFile.name,
                            rootFile.length(),
                            rootFile.lastModified()
                        )
                    }
                }
                while (unvisited.isNotEmpty()) {
                    val dir = unvisited.removeFirst() as File
                    val children = dir.listFiles()
                    // File.listFiles can return null, for example for an unreadable directory, and
                    // this check skips that directory instead of throwing.
                    if (children != null) {
                        for (child in children) {
                            if (child.isDirectory) {
                                if (!(filter as ScanResultCollector).isExcluded(child)) unvisited.add(child)
                            } else {
                                listener?.addFile(
                                    child.absolutePath,
                                    child.name,
                                    child.length(),
                                    child.lastModified()
                                )
                            }
                        }
                    }
                }
                return fileList
            }
        }

    }

    override fun run() {
        try {
            // Any Throwable from the walk is caught here, so a failing root ends this worker
            // quietly and leaves result null.
            result = collectFiles()
        } catch (ignored: Throwable) {

        } finally {
            // addResults creates the results list even when result is null, and countDown comes
            // after it so the waiter sees this worker's additions.
            scanner.addResults(result)
            latch.countDown()
        }
    }
}
