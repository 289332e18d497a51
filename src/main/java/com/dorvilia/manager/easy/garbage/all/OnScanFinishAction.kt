/*
 * Sorts the children of every ScanGroup in the scan result into four view-model lists (junk,
 * cache, APK, residual) by each file's numeric type, then rebuilds viewModel.groups with one
 * GarbageGroup per list carrying its summed byte size and formatted size text. Top-level entries
 * that are not ScanGroup are ignored. After marking the scan finished, it pads a short scan with a
 * delay and flags a pending task. It then either stops early, asks for permission, or clears
 * isBusy. Because run suspends and writes shared view-model state, it must run inside a coroutine,
 * normally after ScanResultListener receives the result.
 */
package com.dorvilia.manager.easy.garbage.all

import com.dorvilia.manager.easy.App
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.file.scanner.sdk.ScanFile
import com.file.scanner.sdk.ScanGroup
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.FileItem
import com.dorvilia.manager.easy.garbage.GarbageGroup
import com.dorvilia.manager.easy.util.SystemInfoUtil

class OnScanFinishAction(private val viewModel: GiudaViewModel,
                         private val context: Activity,
                         private val files: List<ScanFile>
) {
    suspend fun run() {
        // Clearing all four lists first keeps a repeated run from appending to the previous
        // result; groups is cleared further down for the same reason.
        viewModel.junkFiles.clear()
        viewModel.cacheFiles.clear()
        viewModel.apkFiles.clear()
        viewModel.residualFiles.clear()
        // One shared drawable is used for every non-APK item, while APK items get their own icon
        // read from the archive.
        val drawable = ContextCompat.getDrawable(App.instance, R.drawable.lt)!!


        // Only ScanGroup entries are collected, so a plain ScanFile at the top level of files
        // never reaches any list.
        val scanGroups = ArrayList<ScanGroup>()
        files.forEach {
            if (it is ScanGroup) {
                scanGroups.add(it)
            }
        }



        scanGroups
            .forEach { group ->
               group.children.forEach { scanFile ->
                   val sizePair = SystemInfoUtil.formatSize(scanFile!!.size)
                   // formatSize returns a pair whose first and second parts are joined into the
                   // display text, while the raw byte count is still passed separately to FileItem
                   // so the group totals can be summed.
                   val size = sizePair.first + sizePair.second
                   val type: Long = scanFile.type
                   val name = scanFile.name

                   // Each child lands in exactly one list: 2048, 4096 and 256 have their own
                   // lists, and every other type value, including unknown ones, goes to
                   // residualFiles.
                   when (type) {
                       2048L -> {
                           // Every item is created with the final constructor flag set to true,
                           // the same as in the other three branches.
                           viewModel.junkFiles += FileItem(
                               "$name",
                               drawable,
                               scanFile.size,
                               size,
                               "${scanFile.path}",
                               true
                           )
                       }

                       4096L -> {
                           viewModel.cacheFiles += FileItem(
                               "$name",
                               drawable,
                               scanFile.size,
                               size,
                               "${scanFile.path}",
                               true
                           )
                       }

                       256L -> { // TYPE_APK
                           val itemName = "$name"
                           val appContext: Context = App.instance
                           val apkPath = "${scanFile.path}"
                           // 从 apk 文件读取图标
                           val packageManager: PackageManager = appContext.packageManager
                           // getPackageArchiveInfo parses the apk at that path without installing
                           // it and returns null if it cannot be parsed, in which case the item
                           // gets a null icon.
                           val packageInfo: PackageInfo? =
                               packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES)
                           val icon: Drawable? = if (packageInfo != null) {
                               val applicationInfo: ApplicationInfo = packageInfo.applicationInfo!!
                               // Pointing sourceDir and publicSourceDir at the archive lets
                               // loadIcon resolve resources from the uninstalled apk file rather
                               // than from an installed package.
                               applicationInfo.sourceDir = apkPath
                               applicationInfo.publicSourceDir = apkPath
                               try {
                                   applicationInfo.loadIcon(packageManager)
                               } catch (e: OutOfMemoryError) {
                                   null
                               }
                           } else {
                               null
                           }

                            // Unlike the other three lists, APK items can carry a null icon.
                            viewModel.apkFiles += FileItem(
                               itemName,
                               icon,
                               scanFile.size,
                               size,
                               "${scanFile.path}",
                               true
                           )
                       }

                       else -> {
                           viewModel.residualFiles += FileItem(
                               "$name",
                               drawable,
                               scanFile.size,
                               size,
                               "${scanFile.path}",
                               true
                           )
                       }
                   }
               }
            }

        // 更新 groups
        viewModel.groups.clear()
        // Totals are summed from raw byte counts, so an empty list yields a group of size 0.
        // Groups are added in a fixed order: junk, cache, APK, residual.
        val junkSize = viewModel.junkFiles.sumOf { file ->
            file.size
        }
        viewModel.groups += GarbageGroup(App.instance.getString(R.string.sj), junkSize, SystemInfoUtil.formatSize(junkSize).let { it.first + it.second }, true, viewModel.junkFiles, false)
        val cacheSize = viewModel.cacheFiles.sumOf { file ->
            file.size
        }
        viewModel.groups += GarbageGroup(App.instance.getString(R.string.r_), cacheSize, SystemInfoUtil.formatSize(cacheSize).let { it.first + it.second }, true, viewModel.cacheFiles, false)
        val apkSize = viewModel.apkFiles.sumOf { file ->
            file.size
        }
        viewModel.groups += GarbageGroup(App.instance.getString(R.string.nn), apkSize, SystemInfoUtil.formatSize(apkSize).let { it.first + it.second }, true, viewModel.apkFiles, false)
        val residualSize = viewModel.residualFiles.sumOf { file ->
            file.size
        }
        viewModel.groups += GarbageGroup(App.instance.getString(R.string.q_), residualSize, SystemInfoUtil.formatSize(residualSize).let { it.first + it.second }, true, viewModel.residualFiles, false)

        // isScanFinished is set before the delay, so observers see the finished state while the
        // wait is still running.
        viewModel.isScanFinished.value = true
        val currentTime = System.currentTimeMillis()
        // For example, a scan that ends 800 ms after scanStartTime gives 800 < 2000 and waits a
        // fixed 1500 ms more. A 2500 ms scan continues at once.
        val elapsed: Long = currentTime - viewModel.scanStartTime.value
        // 扫描结束太快时，再等待一段时间
        if (elapsed < 2000L) {
            kotlinx.coroutines.delay(1500L)
        }

        // A back press or an open dialog stops here, so isBusy is left unchanged and no result is
        // posted.
        // The result waits here while the exit dialog is up; dismissing it resumes (resumeTask)
        viewModel.hasPendingTask.value = true
        if(viewModel.backPressed.value) {
            return
        }

        if(viewModel.showDialog.value) {
            return
        }
        // When isAllSelected is 0, the permission request is launched and the method returns with
        // isBusy still unchanged.
        if (viewModel.isAllSelected.value == 0L) {
            viewModel.launchPermissionRequest(context)
            return
        }

        // Reached only with no back press, no open dialog and a nonzero isAllSelected.
        viewModel.isBusy.value = false

    }
}
