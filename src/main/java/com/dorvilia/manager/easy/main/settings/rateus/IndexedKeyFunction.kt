/*
 * Computes a key for an index by passing the index and its item to key.
 */
package com.dorvilia.manager.easy.main.settings.rateus

class IndexedKeyFunction(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
