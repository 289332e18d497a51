/*
 * Caches scanned files per FileType in a lazily created singleton and runs its background work on
 * one shared IO coroutine scope. scanFiles answers a type already present in filesByType with a
 * copy of its cached list. Otherwise it launches the scan job on that scope. deletePaths also
 * hands its work to that scope.
 */
package com.dorvilia.manager.easy.file

import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.file.common.FileType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.Context
import com.file.scanner.sdk.ScanFile

class FileScanManager {

    val app: App = App.instance
    var context: Context? = null

    val filesByType: MutableMap<FileType, MutableList<ScanFile>> by lazy { mutableMapOf() }
    /**
     * SupervisorJob keeps one failed scan or delete coroutine from cancelling the scope and the
     * other jobs on it.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    companion object {
        @JvmField
        var instance: FileScanManager? = null

        @JvmStatic
        fun getInstance(): FileScanManager = instance ?: FileScanManager().also { instance = it }

        @JvmStatic
        fun get() = getInstance()

        @JvmStatic
        fun getTypeMask(type: FileType?): Long {
            return when (type) {
                FileType.Image -> 2L
                FileType.Audio -> 4L
                FileType.Video -> 8L
                FileType.Doc -> 16L
                FileType.Apk -> 256L
                else -> -1L
            }
        }

        @JvmStatic
        fun scanFiles(
            instance: FileScanManager,
            type: FileType,
            requiredStoragePermission: DeletePathsListener
        ) {

            val dispatcher: CoroutineDispatcher = Dispatchers.IO

            // Types scanned before are answered from the cache without a new scan
            if (instance.filesByType.containsKey(type)) {
                // Copies the cached list while locked on the manager, so the listener gets a
                // snapshot; a null entry gives an empty list.
                val currentList: MutableList<ScanFile> = synchronized(instance) {
                    instance.filesByType.get(type)?.let { ArrayList(it) }
                        ?: ArrayList()
                }
                val deletePaths = ArrayList(currentList)
                requiredStoragePermission.onPathsDeleted(deletePaths)
                return
            }

            instance.scope.launch { FileScanManagerScanFiles1(instance, type, dispatcher, requiredStoragePermission)(this) }
        }
    }

    fun deletePaths(pathsToDelete: List<String>, handler: (DeleteResult) -> Unit) {
        // Runs in the background; the handler gets the result.
        scope.launch(Dispatchers.IO) { FileScanManagerDeleteFilesByPath1(this@FileScanManager, pathsToDelete, handler)(this) }
    }

}
