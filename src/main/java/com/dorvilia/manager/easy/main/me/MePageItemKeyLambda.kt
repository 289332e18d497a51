/*
 * Turns an index into a lazy-list key by passing both the index and the pair stored there to key.
 */
package com.dorvilia.manager.easy.main.me

import com.dorvilia.manager.easy.main.SettingType

class MePageItemKeyLambda(
    private val key: (Int, Pair<SettingType, Boolean>) -> Any,
    private val items: List<@JvmSuppressWildcards Pair<SettingType, Boolean>>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(p1, items[p1])
    }
}
