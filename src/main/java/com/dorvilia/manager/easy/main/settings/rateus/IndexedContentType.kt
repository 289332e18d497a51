package com.dorvilia.manager.easy.main.settings.rateus

/**
 * Always returns null after the index is bounds-checked against items.
 */
class IndexedContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Item is read for the index check only; no content type is given
        items[index]
        return null
    }
}
