/*
 * Turns a lazy list or grid scope into screen rows by calling items/item on it, reading row data
 * from the shared activity list. The four untyped constructor values are cast to the types that
 * the selected branch needs, so kind and those values must agree or a ClassCastException is
 * thrown. The order of the item and items calls within a branch is the order in which sections
 * appear on screen.
 */
package com.dorvilia.manager.easy.appusage

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dorvilia.manager.easy.file.audio.AudioFilterState
import com.dorvilia.manager.easy.file.audio.AudioItemContent
import com.dorvilia.manager.easy.file.similar.IndexedItemContentType as AudioItemContentType
import com.dorvilia.manager.easy.file.audio.EasyFileAudioActivity
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.image.EasyFileImageActivity
import com.dorvilia.manager.easy.file.image.FileImageViewModel
import com.dorvilia.manager.easy.file.image.ImageItemContent
import com.dorvilia.manager.easy.file.similar.IndexedItemContentType as ImageItemContentType
import com.dorvilia.manager.easy.network.NetworkComposables as ComposeScreens
import com.dorvilia.manager.easy.network.EasyNedfsdtsdActivity
import com.dorvilia.manager.easy.network.NetworkDeviceCountItem
import com.dorvilia.manager.easy.network.NetworkDeviceItemContent
import com.dorvilia.manager.easy.network.NetworkDeviceItemContentType
import com.dorvilia.manager.easy.network.NetworkItemContent
import com.dorvilia.manager.easy.network.NetworkItemContentType
import com.dorvilia.manager.easy.network.NetworkScanModel

// Fills the lazy list or grid of one of several screens; kind selects the screen
class ListItemsLambda(val activity: SnapshotStateList<Any>, val actions: Any?, val ascOrder: Any?, val sizeFilter: Any?, val kind: Int) : Function1<Any?, Unit> {
    /**
     * p1 must be a LazyListScope for kinds 0, 1 and any other value outside 0 to 2, and a
     * LazyGridScope for kind 2.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
            val `$this$LazyColumn` = p1 as LazyListScope
            // The row count equals activity.size at the time of this call. This is the only branch
            // that passes a key provider; the other branches pass null, so Compose keys their rows
            // by position.
            `$this$LazyColumn`.items(activity.size, key = GroupItemKey(DigestFormatter.IndexedKeyLambda(2), activity), contentType = GroupItemContentType(activity), GroupItemContent(activity, actions as coil.ImageLoader, ascOrder as ManagedActivityResultLauncher<*, *>, sizeFilter as State<*>))
            }
            1 -> {
            val `$this$LazyColumn` = p1 as LazyListScope
            // activity is passed twice, once as the row source and once as a later argument that
            // the content builder also takes.
            `$this$LazyColumn`.items(activity.size, key = null, contentType = AudioItemContentType(activity), AudioItemContent(activity, actions as FileType, ascOrder as EasyFileAudioActivity, activity, sizeFilter as AudioFilterState))
            }
            2 -> {
            val `$this$LazyVerticalGrid` = p1 as LazyGridScope
            // A null span gives each entry one grid cell, so a three-column grid shows three
            // entries per line.
            `$this$LazyVerticalGrid`.items(activity.size, key = null, span = null, contentType = ImageItemContentType(activity), ImageItemContent(activity, actions as FileType, ascOrder as EasyFileImageActivity, activity, sizeFilter as FileImageViewModel))
            }
            else -> {
            // Builds five sections in this order: a fixed header, one row per activity entry, a
            // device count row, one row per scan result and a fixed footer.
            val `$this$LazyColumn` = p1 as LazyListScope
            `$this$LazyColumn`.item(key = null, contentType = null, content = ComposeScreens.primaryLambda as @Composable LazyItemScope.() -> Unit)
            `$this$LazyColumn`.items(activity.size, key = null, contentType = NetworkItemContentType(activity), NetworkItemContent(activity, ascOrder as EasyNedfsdtsdActivity))
            val scanModel = actions as NetworkScanModel
            // sizeFilter is cast to a SnapshotStateList only here, and the count item reuses the
            // same scanModel and activity cast as the rows around it.
            `$this$LazyColumn`.item(key = null, contentType = null) { NetworkDeviceCountItem(sizeFilter as SnapshotStateList<Any>, scanModel, ascOrder as EasyNedfsdtsdActivity)(this) }
            // The scan results are read once per invocation, so the device row count is fixed to
            // their size at this point; with 3 results, 3 device rows follow the count row.
            val key = scanModel.results.value as List<Any?>
            `$this$LazyColumn`.items(key.size, key = null, contentType = NetworkDeviceItemContentType(key), NetworkDeviceItemContent(key))
            `$this$LazyColumn`.item(key = null, contentType = null, content = ComposeScreens.secondaryLambda as @Composable LazyItemScope.() -> Unit)
            }
        }
    }
}
