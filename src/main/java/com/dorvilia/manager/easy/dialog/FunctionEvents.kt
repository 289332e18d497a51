package com.dorvilia.manager.easy.dialog

import com.dorvilia.manager.easy.util.FunctionEnum

object FunctionEvents {
    object Mapper {
        // The functions the exit app dialog recommends have an event: their id
        @JvmStatic
        fun eventFor(fe: FunctionEnum): String? = if (getFunctionLabel(fe).isEmpty()) null else fe.id
    }
}
