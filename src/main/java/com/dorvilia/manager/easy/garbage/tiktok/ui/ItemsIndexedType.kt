package com.dorvilia.manager.easy.garbage.tiktok.ui

/**
 * A wrapper class to `contentType` for the case of most typical one
 * created using itemsIndexed.
 */
private class ItemsIndexedType(
    val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // All items share the null content type, but an out-of-range index still throws.
        items[index]
        return null
    }
}
