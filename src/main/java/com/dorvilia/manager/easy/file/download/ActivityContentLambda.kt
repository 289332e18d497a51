/*
 * Renders the snapshot list's items into a lazy list scope, choosing an item renderer and
 * content-type function by id and casting the untyped first and second arguments to whatever that
 * branch needs.
 */
package com.dorvilia.manager.easy.file.download

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.main.MainViewModel
import com.dorvilia.manager.easy.file.similar.IndexedItemContentType as FileDownloadItemKeys
import com.dorvilia.manager.easy.main.me.PopupItemContentLambda as MePageItemContent
import com.dorvilia.manager.easy.main.me.PopupItemNullLambda as MePageItemKeys

// Fills a LazyColumn with the list's items; the id picks the download screen or the "me" page popup.
class ActivityContentLambda(
    private val list: SnapshotStateList<*>,
    private val first: Any,
    private val second: Any,
    private val id: Int
) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any) {
        // The argument must be a LazyListScope; anything else throws ClassCastException.
        val scope = p as LazyListScope
        when (id) {
            0 -> {
                // Id 0 casts first to FileType and second to EasyFileDownloadActivity; with key
                // null, items are identified by position.
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = FileDownloadItemKeys(list as List<Any>),
                    itemContent = FileDownloadItemContent(
                        list,
                        first as FileType,
                        second as EasyFileDownloadActivity,
                        list
                    )
                )
            }
            else -> {
                // Any other id expects first as MainViewModel and second as a one-argument
                // callback, and builds popup content per item from the item scope and index.
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = MePageItemKeys(list as List<Pair<Int, Boolean>>),
                    itemContent = { MePageItemContent(
                        list,
                        first as MainViewModel,
                        second as (Any?) -> Unit
                    )(this, it) }
                )
            }
        }
    }
}
