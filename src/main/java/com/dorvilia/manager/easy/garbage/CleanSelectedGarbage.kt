package com.dorvilia.manager.easy.garbage

import cleaner.AppContextProvider
import com.file.scanner.sdk.ScanFile
import com.dorvilia.manager.easy.App

internal fun GcBaseViewModel.cleanSelectedGarbageTask() {

    val context = App.instance

    AppContextProvider.prepareCleanup()

    // 只清理“组为选中”的数据
    val subList = groups.filter { it.selected }
    //逐个删除，取出文件列表
    val files = subList.flatMap { it.fileItems }

    // Each file in a selected group is deleted, whatever its own selected flag says.
    files.map {
        ScanFile(0, it.size, 0L, it.path, it.name)
    }.forEach { AppContextProvider.deleteFile(it) }
}
