package com.dorvilia.manager.easy.file.similar

class IndexedItemContentTypeAlt(
    private val items: List<SimilarEntity>,
) : (Int) -> Any? {
    // The item is read, but no content type is given.
    override fun invoke(index: Int): Any? {
        // An index outside items still throws here before null is returned.
        items[index]
        return null
    }
}
