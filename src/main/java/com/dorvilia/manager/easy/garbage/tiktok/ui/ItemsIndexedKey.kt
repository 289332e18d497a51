/*
 * Adapts a two-argument key lambda so it can be looked up by index alone.
 */
package com.dorvilia.manager.easy.garbage.tiktok.ui

private class ItemsIndexedKey(val key: (Int, Any) -> Any, val items: List<Any>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
