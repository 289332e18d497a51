/*
 * Runs a storage scan through the scanner SDK and suspends until the continuation wrapped in
 * ResumeListener is resumed with the result list. It then flattens qualifying groups into single
 * files and stores them in manager.filesByType under the manager lock. Finally it hands them to
 * the listener on the given dispatcher.
 */
package com.dorvilia.manager.easy.file

import android.os.Environment
import com.file.scanner.sdk.FileScanner
import com.dorvilia.manager.easy.file.common.FileType
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import listeners.ResumeListener
import app.scan.collector.LargeFileScanner
import app.scan.collector.ScanResultCollector
import scanfilter.TypeFilter

internal class FileScanManagerScanFiles1(
    private val manager: FileScanManager,
    private val fileType: FileType,
    private val dispatcher: CoroutineDispatcher,
    private val fileScanListener: DeletePathsListener?
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The resumed list may be null, in which case nothing is collected below.
        val list = suspendCoroutine<List<com.file.scanner.sdk.ScanFile>?> { continuation ->
            val listener = ResumeListener(continuation)

            val tm = FileScanManager.getTypeMask(fileType)
            val scanPath = ArrayList<Any>()
            var sdkTypeMask = tm
            when (fileType) {
                FileType.Download -> {
                    // Download scans only the public Downloads directory, with the mask set to -1L
                    // (every bit set) instead of the type's own mask.
                    sdkTypeMask = -1L
                    val publicDir =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    scanPath.add(publicDir.absolutePath)
                }

                else -> {
                    // Other types scan each top-level entry of the external storage root; a null
                    // listFiles() result yields no paths.
                    val root = Environment.getExternalStorageDirectory()
                    for (file in root.listFiles() ?: emptyArray<File>()) {
                        scanPath.add(file.absolutePath)
                    }
                }
            }
            // Large builds its own root list and uses LargeFileScanner, so scanPath and the type
            // mask are not used for it.
            if (fileType == FileType.Large) {
                val scannerCallback = LargeFileScanner(manager.app, listener)
                val sdkScanner = FileScanner(manager.app, scannerCallback)
                val roots = ArrayList<Any>()
                for (file in Environment.getExternalStorageDirectory().listFiles()
                    ?: emptyArray<File>()) {
                    roots.add(file.absolutePath)
                }
                sdkScanner.startScan(roots, scannerCallback)
            } else {
                // All other types go through ScanResultCollector, filtered by the mask chosen
                // above.
                val scannerCallback =
                    ScanResultCollector(manager.app, listener, TypeFilter(sdkTypeMask), true)
                val sdkScanner = FileScanner(manager.app, scannerCallback)
                sdkScanner.startScan(scanPath, scannerCallback)
            }
        }

        // flatten groups when selecting target files
        val finalFiles = ArrayList<com.file.scanner.sdk.ScanFile>()
        val tm = FileScanManager.getTypeMask(fileType)
        list?.forEach { f ->
            if (f is com.file.scanner.sdk.ScanGroup) {
                // A group's items are kept only when the group type equals the mask with that
                // extra bit set, or for Download, Duplicate and Large; any other group is dropped
                // whole.
                if ((tm or 0x00010000L) == f.type || fileType == FileType.Download || fileType == FileType.Duplicate || fileType == FileType.Large) {
                    finalFiles.addAll(f.items)
                }
            } else {
                finalFiles.add(f)
            }
        }

        val result = ArrayList<com.file.scanner.sdk.ScanFile>(finalFiles)

        // store scanned results to manager logic
        val copy = result.toList()
        // An empty scan leaves any earlier entry for this type untouched.
        if (copy.isNotEmpty()) {
            synchronized(manager) {
                manager.filesByType[fileType] = copy.toMutableList()
            }

        }

        // The listener is called on the dispatcher even when the scan found nothing, and it
        // receives finalFiles rather than the stored copy.
        withContext(dispatcher) {
            fileScanListener?.onPathsDeleted(finalFiles)
        }
    }
}
