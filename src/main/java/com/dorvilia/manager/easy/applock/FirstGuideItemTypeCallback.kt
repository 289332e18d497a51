package com.dorvilia.manager.easy.applock

/**
 * The item is still read, so i must be a valid index into items.
 */
class FirstGuideItemTypeCallback(
    private val items: List<Any?>
) : (Int) -> Any? {

    // All items share the default (null) content type
    override fun invoke(i: Int): Any? = when (items[i]) {
        else -> null
    }
}
