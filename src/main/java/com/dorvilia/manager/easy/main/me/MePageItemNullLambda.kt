/*
 * Returns null for every index, but still reads items at that index, so a bad index throws.
 */
package com.dorvilia.manager.easy.main.me

import com.dorvilia.manager.easy.main.SettingType

class MePageItemNullLambda(
    private val items: List<@JvmSuppressWildcards Pair<SettingType, Boolean>>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
