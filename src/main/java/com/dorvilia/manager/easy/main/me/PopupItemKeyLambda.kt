/*
 * Builds a popup row's key by handing the index and its item pair to key.
 */
package com.dorvilia.manager.easy.main.me

class PopupItemKeyLambda(
    private val key: (Int, Pair<Int, Boolean>) -> Any,
    private val items: List<@JvmSuppressWildcards Pair<Int, Boolean>>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(p1, items[p1])
    }
}
