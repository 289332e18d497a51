/*
 * Passes on only files strictly larger than 10 MiB to the base collector and drops every smaller
 * addFile call.
 */
package app.scan.collector

import com.file.scanner.sdk.ScanCallback
import com.dorvilia.manager.easy.App
import scanfilter.TypeFilter

class LargeFileScanner(application: App, callback: ScanCallback) : ScanResultCollector(
    application, callback, TypeFilter(-1L), true
) {
    /**
     * This is 10485760 bytes, so a file of exactly that size is skipped.
     */
    val sizeThreshold = (10 * 1024 * 1024).toLong()

    override fun addFile(path: String, name: String, size: Long, lastModified: Long) {
        // 只有 >10MB 才进入结果
        if (size > sizeThreshold) super.addFile(path, name, size, lastModified)
    }
}
