/*
 * Index-only key lookup over SimilarEntity items, handing each entity to key.
 */
package com.dorvilia.manager.easy.file.similar

class IndexedItemKeyAlt(
    private val key: (Int, SimilarEntity) -> Any,
    private val items: List<SimilarEntity>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
