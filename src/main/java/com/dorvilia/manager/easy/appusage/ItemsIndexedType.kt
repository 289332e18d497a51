/*
 * Content-type function for an indexed list. It returns the constant "item" for every in-range
 * index, so all rows share one content type.
 */
package com.dorvilia.manager.easy.appusage

import callbacks.OneArgFunction
import kotlin.jvm.internal.Lambda

class ItemsIndexedType(items: List<Any?>): Lambda<Any?>(1), OneArgFunction<Any?, Any?> {
    private val items = items

    override fun invoke(index: Any?): Any? {
        return invoke((index as Number).toInt())
    }

    fun invoke(index: Int): Any? {
        val usageInfo = items.get(index) as AppUsageInfo
        return "item"
    }
}
