/*
 * Turns an item-based content type function into an index-based one through items[index].
 */
package com.dorvilia.manager.easy.file.common

class TabListItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(this.items[index])
    }
}
