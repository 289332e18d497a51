/*
 * Turns a per-item content-type function into an index-based one: invoke(i) looks up items[i] and
 * returns whatever contentType gives for it.
 */
package com.dorvilia.manager.easy.appusage

import callbacks.OneArgFunction
import kotlin.jvm.internal.Lambda

class ContentChartCardItemsContentType(contentType: OneArgFunction<Any?, Any?>, items: List<Any?>) : Lambda<Any?>(1), OneArgFunction<Any?, Any?> {
    private val contentType = contentType
    private val items = items

    override fun invoke(index: Any?): Any? {
        // A boxed number index, such as an Integer or Long, is narrowed with toInt before the
        // lookup.
        return invoke((index as Number).toInt())
    }

    fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}
