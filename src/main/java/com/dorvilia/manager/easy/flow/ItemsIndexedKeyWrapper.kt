/*
 * Turns an (index, item) key function into an index-only one by reading items[index] before each
 * call.
 */
package com.dorvilia.manager.easy.flow

class ItemsIndexedKeyWrapper(
    private val key: (index: Int, item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        key.invoke(
            index,
            items[index]
        )
}
