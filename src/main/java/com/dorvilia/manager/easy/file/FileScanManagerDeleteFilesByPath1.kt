/*
 * Deletes each listed path that is an existing regular file, then prunes those paths from the
 * manager's per-type scan results and reports the outcome through the optional callback. Pruning
 * walks every type list and every ScanGroup inside it while holding the manager's lock. Each
 * matching path adds its size once.
 */
package com.dorvilia.manager.easy.file

import com.dorvilia.manager.easy.file.common.FileType
import java.io.File

internal class FileScanManagerDeleteFilesByPath1(
    private val manager: FileScanManager,
    private val pathList: List<String>,
    private val callback: ((DeleteResult) -> Unit)?
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Actually perform deletion
        pathList.forEach { p ->
            val f = File(p)
            if (f.exists() && f.isFile) {
                f.delete()
            }
        }

        // Counts every requested path, deleted or not; three paths with one missing still give 3.
        val totalFilesProcessed = pathList.size

        val freedPaths = mutableListOf<String>("")
        var freedBytes = 0L

        // The snapshot, its updates and the write-back all run under the manager lock.
        synchronized(manager) {
        // create a shallow copy for safe operations
        val snapshot: Map<FileType, MutableList<com.file.scanner.sdk.ScanFile>> = manager.filesByType.toMutableMap()

        if (snapshot.isNotEmpty()) {
            val it = snapshot.iterator()
                while (it.hasNext()) {
                    val entry = it.next()
                    val type = entry.key
                    val list = entry.value
                    val li = list.iterator()
                    while (li.hasNext()) {
                        val item = li.next()
                        if (item is com.file.scanner.sdk.ScanGroup) {
                            val liti = item.items.iterator()
                            while (liti.hasNext()) {
                                val fileInGroup = liti.next()
                                if (fileInGroup.path in pathList) {
                                    // A path found in several lists or groups adds its size only
                                    // once.
                                    if(fileInGroup.path !in freedPaths){
                                        freedBytes += fileInGroup.size
                                        freedPaths.add(fileInGroup.path)
                                    }
                                    liti.remove()
                                }
                            }

                            // A group is dropped when empty, or for Duplicate and Similar when one
                            // item or fewer is left; a duplicate group of 3 with 2 deleted keeps 1
                            // item and is removed.
                            if (item.items.size <= 0 || ((type == FileType.Duplicate || type == FileType.Similar) && item.items.size <= 1)) {
                                li.remove()
                            }
                        } else {
                            if (item.path in pathList) {
                                if(item.path !in freedPaths){
                                    freedBytes += item.size
                                    freedPaths.add(item.path)
                                }
                                li.remove()
                            }
                        }
                    }
                }
        }

        // An empty map is not written back, so the manager's map is left as it was.
        if (snapshot.isNotEmpty()) {
            manager.filesByType.clear()
            manager.filesByType.putAll(snapshot)
        }
        }

        callback?.invoke(com.dorvilia.manager.easy.file.DeleteResult(freedBytes, totalFilesProcessed, ArrayList(pathList)))
    }
}
