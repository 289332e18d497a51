/*
 * Builds the app lock list. On IO it reads the launcher activities into the view model's
 * selectedPackages. If a password is stored, it then flags autoStartShown and groups that list
 * into locked and unlocked lists. On first use it instead preselects social, system gallery and
 * system file manager apps and publishes a sorted copy to installedAppList. In this file
 * selectedPackages is touched only inside viewModel.executorScope, while installedAppList and the
 * state flags are written on Main.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.os.Process
import androidx.lifecycle.viewModelScope
import app.image.SwitchComparator
import com.dorvilia.manager.easy.ui.common.castMutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitAction(private val viewModel: AppLockViewModel, private val context: Context) {

    /**
     * Loading must finish before either branch, because both read selectedPackages. The grouping
     * is launched but not awaited, so run can return before lockedPackages and unlockedPackages
     * are filled.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            loadAllApp(context.packageName)
        }
        if (AppLockPrefs.hasPassword(context)) {
            viewModel.autoStartShown.castMutableState().value = true

            viewModel.viewModelScope.launch(viewModel.executorScope) {
                GroupAppItemAction(viewModel).run()
            }
        } else {
            withContext(Dispatchers.IO) {
                loadFirstGuideData()
            }
        }
    }

    /**
     * Returns what addAll reports for the new items. getActivityList gives one entry per launcher
     * activity, so a package with several launcher activities yields several items. Each item's
     * lock state is read from AppLockPrefs.
     */
    private suspend fun loadAllApp(ownerPackageName: String): Boolean {
        val apps = with(context) {
            getSystemService(LauncherApps::class.java)!!
                .getActivityList(null, Process.myUserHandle())
        }
        val selectedApp = apps.filter { app ->
            app.applicationInfo.packageName != ownerPackageName
        }.sortedWith(SwitchComparator(4))

        // Items are built off the executor, so only the swap below runs on executorScope.
        val items = ArrayList<AppLockItem>()

        for (app in selectedApp) {
            items.add(
                AppLockItem(
                    label = app.label.toString(),
                    pkgName = app.applicationInfo.packageName,
                    isLock = AppLockPrefs.isAppLocked(
                        context,
                        app.applicationInfo.packageName
                    )
                )
            )
        }
        // Clear and refill happen in one block on executorScope, the same context the other
        // readers of selectedPackages use here.
        return withContext(viewModel.executorScope) {
            viewModel.selectedPackages.clear()
            viewModel.selectedPackages.addAll(items)
        }
    }

    private suspend fun loadFirstGuideData(){
        // Works on a snapshot copied under executorScope; selectedPackages itself is not changed,
        // and only installedAppList receives the result.
        val apps = ArrayList<AppLockItem>()
        withContext(viewModel.executorScope) {
            apps.addAll(viewModel.selectedPackages)
        }
        // The order of this list is the sort priority for preselected apps in compareAppItems.
        val needToLockForFirstLoad = AppLockViewModel.socialAppPackages.toMutableList()
        val pm = context.packageManager
        // Only packages with FLAG_SYSTEM count, so a non-system gallery or file manager is not
        // preselected.
        val systemAppList = pm.getInstalledPackages(PackageManager.GET_META_DATA)
            .filter { (it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != 0 }
        val systemAppPackages: List<String> = systemAppList.map { it.packageName }
        // 读取相册应用
        val galleryAppIntent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }
        val galleryApps =
            pm.queryIntentActivities(galleryAppIntent, 0).map { it.activityInfo.packageName }
        // 读取文件管理应用
        val fileManagerAppIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*" // 匹配所有文件类型
        }
        val fileManagerApps =
            pm.queryIntentActivities(fileManagerAppIntent, 0).map { it.activityInfo.packageName }
        val systemGalleryApp = ArrayList<String>()
        val systemFileManagerApp = ArrayList<String>()
        // A system package that handles both intents lands in both lists; indexOf later uses its
        // first position.
        for (pack in systemAppPackages) {
            if (pack in galleryApps) {
                systemGalleryApp.add(pack)
            }
            if (pack in fileManagerApps) {
                systemFileManagerApp.add(pack)
            }
        }
        // The gallery apps go in from index 3, and the file managers go in right after the fourth
        // original social entry. ArrayList checks the index even for an empty list, so
        // socialAppPackages needs at least 4 entries. For example, social [s0..s4] with gallery
        // [g] gives [s0,s1,s2,g,s3,f,s4].
        needToLockForFirstLoad.addAll(3, systemGalleryApp)
        needToLockForFirstLoad.addAll(4 + systemGalleryApp.size, systemFileManagerApp)
        // Lock state is set purely by membership, which overrides the stored state read in
        // loadAllApp.
        val changeItem = apps.map {
            AppLockItem.withLock(it, needToLockForFirstLoad.contains(it.pkgName))
        }
        val value = changeItem.sortedWith(AppSortComparator(needToLockForFirstLoad))
        // usageCheckInProgress is set only after installedAppList holds the sorted items.
        withContext(Dispatchers.Main) {
            viewModel.installedAppList.clear()
            viewModel.installedAppList.addAll(value)
            viewModel.usageCheckInProgress.castMutableState().value = true
        }
    }

    companion object {

        /**
         * Locked items sort before unlocked ones. Unlocked items sort by label, and locked items
         * by their position in list, with label breaking ties. indexOf gives -1 for a package
         * missing from list, so such items come first: with list [a, b], locked c sorts before a,
         * which sorts before b. Labels use case-sensitive String.compareTo.
         */
        fun compareAppItems(
            list: List<String>,
            item1: AppLockItem,
            item2: AppLockItem
        ): Int {
            val isLocked1 = item1.isLock
            val isLocked2 = item2.isLock
            val label1 = item1.label
            val label2 = item2.label
            if (!isLocked1 && !isLocked2) {
                return label1.compareTo(label2)
            } else if (isLocked1 && isLocked2) {
                val index1 = list.indexOf(item1.pkgName)
                val index2 = list.indexOf(item2.pkgName)
                return if (index1 == index2) {
                    label1.compareTo(label2)
                } else {
                    index1.compareTo(index2)
                }
            } else {
                return if (isLocked1) {
                    -1
                } else {
                    1
                }
            }
        }
    }

}
