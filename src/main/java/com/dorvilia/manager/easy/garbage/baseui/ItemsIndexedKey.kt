/*
 * Adapts a key function of index and item to take only an index.
 */
package com.dorvilia.manager.easy.garbage.baseui

class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
