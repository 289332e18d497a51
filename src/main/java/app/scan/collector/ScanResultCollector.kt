/*
 * Groups scan results by file type, keeps a running total size and forwards each result to a
 * wrapped listener. Files arrive either as whole batches through onResult or one at a time through
 * addFile. addFile filters each file by the scope's mask before addItem stores it. Both paths lock
 * on the collector while they touch groups and totalSize, so scanning threads can call them.
 * onResult and onCancel reach the listener on the main thread: they run inline when already there
 * and post to the main handler otherwise.
 */
package app.scan.collector

import android.os.Looper
import androidx.documentfile.provider.DocumentFile
import com.file.scanner.sdk.InstanceHolder
import com.file.scanner.sdk.ScanFile
import com.file.scanner.sdk.ScanGroup
import com.file.scanner.sdk.ThreadConstants
import com.file.scanner.sdk.TimeoutCallback
import com.dorvilia.manager.easy.App
import file.util.getExtensionWeight
import scanfilter.TypeFilter
import java.io.File
import java.io.Serializable

open class ScanResultCollector(
    val application: App,
    val listener: TimeoutCallback,
    val scope: TypeFilter,
    val skipHidden: Boolean
) : TimeoutCallback, InstanceHolder {

    /**
     * Maps each group key to its group; in this class it is read and written only while holding
     * the collector's lock.
     */
    val groups = HashMap<Long, ScanGroup>()

    var totalSize = 0L

    /**
     * A hidden File is excluded when skipHidden is set, and otherwise accept decides; a
     * DocumentFile is only passed to onDocument and is never excluded.
     */
    fun isExcluded(file: Any?) = when (file) {
        is File -> {
            if (skipHidden)
                file.isHidden || accept(file)
            else
                accept(file)
        }

        is DocumentFile -> {
            onDocument(file)
            false
        }

        else -> false
    }

    open fun onDocument(file: DocumentFile) {

    }

    open fun onProgress(progress: Int) {}

    open fun accept(file: File) = false

    final override fun onResult(files: List<ScanFile>) {
        if (files.isNotEmpty()) {
            val group = files[0]
            val type = group.type
            synchronized(this) {
                // Groups are keyed by the file type with bit 0x10000 set
                val key = type or 0x10000L
                val g = ScanGroup(key, files)
                // When a group already exists for the key, the batch is merged into it and g is
                // dropped, but g's size still adds to totalSize.
                groups.putIfAbsent(key, g)?.let {
                    it.merge(g)
                }
                totalSize += g.size
                onError(files[0])
            }
        }
        // The groups are copied under the lock, so the listener gets a list that later additions
        // do not change; this also runs when files is empty.
        val notifier = synchronized(this) { ArrayList<ScanFile>(groups.values) }.let { Runnable { listener.onResult(it) } }
        // Runs directly when already on the main thread, otherwise posts to the main handler
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifier.run()
        } else {
            ThreadConstants.mainHandler.post(notifier)
        }
    }

    @Synchronized
    fun addItem(file: ScanFile) {
        val type = file.type
        // This is the same key onResult uses, so single files and batches of one type share a
        // group; for example, type 3 gives key 0x10003.
        val key = type or 0x10000L
        var group = groups[key]
        if (group == null) {
            group = ScanGroup(key)
            groups[key] = group
        }
        group.add(file)
        totalSize += file.size
        onError(file)
    }

    open fun addFile(path: String, name: String, size: Long, time: Long) {
        val type = getExtensionWeight(name + "")
        // The file is added only when the scope's mask and the extension weight share a bit.
        if (scope.mask and type != 0L) {
            addItem(ScanFile(path, name, size, time))
        }
    }

    /**
     * Unlike onResult and onCancel, this forwards on the calling thread, and addItem and onResult
     * call it while holding the lock.
     */
    final override fun onError(file: ScanFile) {
        listener.onError(file)
    }

    final override fun onCancel() {
        val task = Runnable { listener.onCancel() }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            ThreadConstants.mainHandler.post(task)
        }
    }
}
