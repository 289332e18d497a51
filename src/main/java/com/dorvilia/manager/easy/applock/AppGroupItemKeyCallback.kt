/*
 * Adapts an (index, item) key function into an index-only key lambda by looking up items[i] first.
 */
package com.dorvilia.manager.easy.applock

class AppGroupItemKeyCallback(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(i: Int): Any? {
        return key(i, items[i])
    }
}
