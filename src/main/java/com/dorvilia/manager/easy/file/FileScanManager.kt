package com.dorvilia.manager.easy.file

import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.file.common.FileType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import similar.SimilarGroup

class FileScanManager {

    private val app: App = App.getInstance()

    val filesByType: MutableMap<FileType, MutableList<MediaItem>> by lazy { mutableMapOf() }
    /**
     * SupervisorJob keeps one failed scan or delete from cancelling the others in this scope.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    companion object {
        @JvmField
        var instance: FileScanManager? = null

        @JvmStatic
        fun getTypeMask(type: FileType?): Long {
            return when (type) {
                FileType.IMAGE -> 2L
                FileType.AUDIO -> 8L
                FileType.VIDEO -> 4L
                FileType.DOCUMENT -> 256L
                FileType.ZIP -> 16L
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
                // Copied under the same lock the writer takes, so the listener gets a snapshot.
                val currentList: MutableList<MediaItem> = synchronized(instance) {
                    instance.filesByType.get(type)?.let { ArrayList(it) }
                        ?: ArrayList()
                }
                val deletePaths = ArrayList(currentList)
                // On a cache hit the listener runs synchronously on the caller's thread.
                requiredStoragePermission.onPathsDeleted(deletePaths)
                return
            }

            instance.scope.launch {
                val files = withContext(dispatcher) {
                    MediaStoreFileLoader.loadFiles(instance.app, getTypeMask(type), type)
                }
                synchronized(instance) {
                    instance.filesByType[type] = files
                }
                // On a fresh scan the listener runs on an IO thread, not the caller's.
                requiredStoragePermission.onPathsDeleted(ArrayList(files))
            }
        }
    }

    fun deleteFilesByPath(files: ArrayList<MediaItem>, group: SimilarGroup) {
        // Runs in the background; no result or error reaches the caller.
        scope.launch(Dispatchers.IO) { MediaStoreFileLoader.deleteFilesByPath(app, files, group) }
    }

}
