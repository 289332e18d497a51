package com.dorvilia.manager.easy.garbage.baseui

class ItemsIndexedContentType(
    private val items: List<*>,
) : (Int) -> Any? {

    // Every item shares the same (null) content type.
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an index outside items, though its value is unused.
        items[index]
        return null
    }
}
