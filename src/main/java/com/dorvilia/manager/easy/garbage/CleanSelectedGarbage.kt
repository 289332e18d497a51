package com.dorvilia.manager.easy.garbage

import java.io.File

internal fun GcBaseViewModel.cleanSelectedGarbageTask() {

    // 只清理“组为选中”的数据
    val subList = groups.filter { it.selected }
    //逐个删除，取出文件列表
    val files = subList.flatMap { it.fileItems }.filter { it.selected }

    // Only the selected files of a selected group are deleted, the ones the selected size counts.
    files.forEach { File(it.path).deleteRecursively() }
}
