/*
 * Turns a per-item key function into an index-based one: invoke(i) looks up items[i] and returns
 * key applied to that item.
 */
package com.dorvilia.manager.easy.appusage

import callbacks.OneArgFunction
import kotlin.jvm.internal.Lambda

class ContentChartCardItemsKey(key: OneArgFunction<Any?, Any?>, items: List<Any?>) : Lambda<Any?>(1), OneArgFunction<Any?, Any?> {
    private val key = key
    private val items = items

    override fun invoke(index: Any?): Any? {
        return invoke((index as Number).toInt())
    }

    fun invoke(index: Int): Any? {
        return key.invoke(items.get(index))
    }
}
