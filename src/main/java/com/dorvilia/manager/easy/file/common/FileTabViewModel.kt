/*
 * Holds the items and a Compose-observed tab row: one "All" tab plus one tab for each top-level
 * folder under external storage. loadFiles must run first to fill both. selectTab then marks one
 * tab, closes the menu, filters by that tab's folder and passes the result to onFilesFiltered.
 */
package com.dorvilia.manager.easy.file.common

import android.os.Environment
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.dorvilia.manager.easy.file.TabItem
import java.io.File

abstract class FileTabViewModel : ViewModel() {

    val tabs = mutableStateListOf<TabItem>()
    val menuExpanded = mutableStateOf(false)

    val files = ArrayList<SelectedItem>()

    fun loadFiles(files: ArrayList<SelectedItem>) {
        this.files.addAll(files)

        tabs.add(TabItem(title = "All", index = 0, isSelected = true))

        // Top-level folder names relative to the external storage root
        val folders = LinkedHashSet<String>()
        // Example: a root of /storage/emulated/0 and a path of
        // /storage/emulated/0/DCIM/Camera/a.jpg give DCIM. A file directly in the root adds no
        // tab. The LinkedHashSet drops repeats and keeps first-seen order.
        files.map {
            val folder = it.media.path
                .replace(Environment.getExternalStorageDirectory().path + File.separator, "")
            if (folder.contains(File.separator)) {
                val parts = folder.split(File.separator)
                if (parts.isNotEmpty()) {
                    folders.add(parts[0])
                }
            }
        }

        // Indices start at 1, so each index equals the tab's position, which selectTab relies on.
        folders.forEachIndexed { index, s -> tabs.add(TabItem(s, index + 1, false)) }

        tabs[0]
    }

    fun selectTab(tabItem: TabItem) {
        val newTabList = ArrayList<TabItem>()
        tabs.forEach { it.isSelected = false; newTabList.add(it) }
        newTabList[tabItem.index].isSelected = true
        newTabList[tabItem.index].also {
            tabs.clear()
            tabs.addAll(newTabList)
            menuExpanded.value = false

            var filteredFiles = ArrayList<SelectedItem>()
            if (tabItem.index == 0) {
                filteredFiles = files
            } else {
                // The title must equal the top-level folder of the path relative to the storage
                // root, as derived in loadFiles.
                files.forEach { image ->
                    val relative = image.media.path
                        .replace(Environment.getExternalStorageDirectory().path + File.separator, "")
                    if (relative.startsWith(tabItem.title + File.separator)) filteredFiles.add(image)
                }
            }
            // menuExpanded was just set to false, so this clears the selection on every filtered
            // item.
            filteredFiles.forEach { image -> image.isSelected = menuExpanded.value }

            onFilesFiltered(filteredFiles)
        }
    }

    abstract fun onFilesFiltered(filteredFiles: ArrayList<SelectedItem>)

}
