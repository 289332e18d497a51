/*
 * Index-based key lookup for an indexed list: invoke(i) passes both the position i and items[i] to
 * key, so the key can depend on either one.
 */
package com.dorvilia.manager.easy.appusage

import callbacks.OneArgFunction
import callbacks.SuspendFunction2
import kotlin.jvm.internal.Lambda

class ItemsIndexedKey(key: SuspendFunction2<Int, Any?, Any?>, items: List<Any?>) : Lambda<Any?>(1), OneArgFunction<Any?, Any?> {
    private val key = key
    private val items = items

    override fun invoke(index: Any?): Any? {
        return invoke((index as Number).toInt())
    }

    fun invoke(index: Int): Any? {
        return key.invoke(index, items.get(index))
    }
}
