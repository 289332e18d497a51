/*
 * Finds junk folders in two ways and records each one as a ScanFile through addItem. Accept sorts
 * each visited entry by its name, tags the folder with a category value in type and measures its
 * size. OnProgress acts only when called with 3. It lists Android/data and records the folders
 * whose name is not an installed package. Each Android/data child is reached through either a
 * granted document tree or plain File access, and accessMode picks the route.
 */
package app.scan.collector

import android.content.pm.PackageManager
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.file.scanner.sdk.ScanFile
import com.file.scanner.sdk.ScannerSdk
import com.file.scanner.sdk.TimeoutCallback
import com.dorvilia.manager.easy.App
import file.util.getDirectorySize
import file.util.getDocumentSize
import scanfilter.TypeFilter
import java.io.File
import java.util.Objects

class JunkScanner(
    app: App, callback: TimeoutCallback, limit: TypeFilter, flag: Boolean
) : ScanResultCollector(app, callback, limit, flag) {

    /**
     * Hidden entries other than .thumbnails, and protected entries, are rejected before any name is classified.
     */
    override fun accept(file: File): Boolean {
        // On Android a name with a leading dot counts as hidden, so .thumbnails needs this
        // exemption to reach its own category.
        if (file.isHidden && file.name != ".thumbnails") return false

        // This is a case-insensitive substring test, so any path that contains a protected entry
        // anywhere, including its descendants, is rejected.
        if ((ScanTargets.protectedPaths.value as Array<String>).any {
                file.path.contains(
                    it, ignoreCase = true
                )
            }) return false
        // Names, by contrast, must match whole, ignoring only case.
        if ((ScanTargets.protectedNames.value as Array<String>).any { it.equals(file.name, ignoreCase = true) }) return false

        val name = file.name
        val path2 = file.absolutePath
        // 分类：cache 2048，logs 1024，垃圾目录名 1024，tmp/temp 8192，.thumbnails 16384
        val junkKeyword =
            (ScanTargets.junkDirNames.value as Array<String>).firstOrNull { name.equals(it, ignoreCase = true) }
        // When several rules match, the first one wins: cache_log satisfies isCacheName first and
        // gets 2048, not 1024.
        val limitKb = when {
            ScanTargets.isCacheName(name) -> 2048L
            // The underscore is required, so a plain "log" fails all four tests.
            name.startsWith("log_", true) || name.startsWith("logs_", true) || name.endsWith(
                "_log", true
            ) || name.endsWith("_logs", true) -> 1024L

            junkKeyword != null -> 1024L
            name.equals("tmp", true) || name.equals("temp", true) -> 8192L
            // Unlike the other rules, this comparison is case-sensitive.
            name == ".thumbnails" -> 16384L
            else -> return false
        }


        // Size and timestamp start at zero, and size is then filled in from getDirectorySize.
        val scf = ScanFile(path2, name, 0L, 0L)
        scf.type = limitKb
        scf.size = getDirectorySize(file)
        addItem(scf)
        return true
    }

    override fun onDocument(file: DocumentFile) {

    }

    override fun onProgress(i: Int) {
        // Any other value returns at once without touching Android/data.
        if (i != 3) return
        val ctx = application

        val target = ScannerSdk.externalStoragePath + "/Android/data"
        val mode = accessMode(target)
        if (mode == 3) return
        // Mode 1 lists children through the document tree and any other mode uses java.io.File;
        // both build one ScanFile per child.
        val children: List<ScanFile> = when (mode) {
            1 -> {
                val tree = ScannerSdk.toTreeUri(target)
                val doc = tree.toString().let {
                    // The non-null assertion throws if fromTreeUri returns null.
                    DocumentFile.fromTreeUri(ctx, tree)!!
                }
                // In this branch path holds the child's content Uri string, and a missing name
                // becomes "".
                doc.listFiles().map {
                    ScanFile(
                        it.uri.toString(), it.name ?: "", it.length(), it.lastModified()
                    ).also { scf ->
                        it.isDirectory
                    }
                }
            }

            else -> {
                // listFiles gives null when the folder can't be read, which leaves no children
                // instead of failing.
                File(target).listFiles()?.map {
                    ScanFile(it.path, it.name, it.length(), 0L).also { scf ->
                        it.isDirectory
                    }
                } ?: emptyList()
            }

        }

        // Children are keyed by folder name, and each key is used as a package name below; if two
        // names repeat, the later child wins.
        children.associateByTo(HashMap()) { it.name }
            .forEach { (x, scf) ->
                val pkg = x + ""
                // Dot-prefixed names are skipped before any package lookup.
                if (pkg.startsWith(".")) return@forEach
                // 检查 App 是否已安装
                if (ctx.packageManager.let {
                        // An unknown package throws NameNotFoundException, and mapping that to
                        // null makes "not installed" the null case tested below.
                        try {
                            it.getApplicationInfo(pkg, 0)
                        } catch (e: PackageManager.NameNotFoundException) {
                            null
                        }
                    } == null) {
                    // 未安装，计算文件夹总大小
                    Objects.toString(scf)
                    scf.type = 4096L
                    val path = scf.path
                    // Content Uri paths are sized through the document API. File paths are checked
                    // again with accessMode and are read through a tree Uri only when bit 1 is
                    // set.
                    scf.size = if (ScannerSdk.isContentUri(path)) {
                        val uri = Uri.parse(path)
                        getDocumentSize(ctx, uri)
                    } else {
                        val shizukuMode =
                            accessMode("$path") and 1 != 0
                        if (shizukuMode) {
                            val tree =
                                if (ScannerSdk.isContentUri(path)) Uri.parse(path) else ScannerSdk.toTreeUri(
                                    "$path"
                                )
                            getDocumentSize(ctx, tree)
                        } else {
                            getDirectorySize(File(path))
                        }
                    }
                    // The Uri is turned back into a path only after sizing, since getDocumentSize
                    // needs the Uri.
                    if (ScannerSdk.isContentUri(scf.path)) {
                        scf.path = ScannerSdk.uriToPath(Uri.parse(scf.path))
                    }
                    // Only folders with no installed package reach addItem.
                    addItem(
                        scf
                    )
                }
            }
    }

    // 1 when the path is reached through a granted document tree (Android 11+ Android/data), else 0 (File)
    private fun accessMode(path: String) =
        if (ScannerSdk.getPathType(application, path) == 1 && !ScannerSdk.isPermissionMissing(application, path)) 1 else 0
}
