/*
 * Casts each element to AppItem, which throws if it is not one, and gives every entry the content
 * type "item".
 */
package com.dorvilia.manager.easy.applock

class AppGroupItemTypeCallback(
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(i: Int): Any? = when (items[i] as AppItem) {
        else -> "item"
    }
}
