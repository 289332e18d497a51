/*
 * Turns an item key function into an index-based one through items[index].
 */
package com.dorvilia.manager.easy.file.common

class TabListItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(this.items[index])
    }
}
