/*
 * Holds the preview screen's state as Compose-observable values: the selected index, the item on
 * show, the loading flags and the selection list. setItemChecked sets the check flag on the item
 * at the selected index, republishes that item as the current one, and adds it to or removes it
 * from the selection.
 */
package com.dorvilia.manager.easy.file.preview

import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.dorvilia.manager.easy.file.MediaItem
import com.dorvilia.manager.easy.file.common.FileType

class PreviewViewModel:ViewModel() {
    /**
     * Placeholder built from empty strings and zero values, shown until a real item is set.
     */
    val currentItem = PreviewItem(MediaItem("","",0L,Uri.parse(""),0L,FileType.Image))
    @JvmField val selectedIndex = mutableIntStateOf(0)
    @JvmField val currentItemState = mutableStateOf(currentItem)
    /**
     * A plain list, so Compose does not observe changes made to it.
     */
    @JvmField val items = ArrayList<PreviewItem>()
    @JvmField val selectedItems = mutableStateListOf<PreviewItem>()
    @JvmField val isLoading = mutableStateOf(false)
    @JvmField val isRefreshing = mutableStateOf(false)

    fun setItemChecked(checked: Boolean) {
        items[selectedIndex.intValue].selected = checked
        // Reset to the placeholder first so observers see a change even for the same item
        currentItemState.value = currentItem
        currentItemState.value = items[selectedIndex.intValue]
        if (checked) {
            selectedItems.add(currentItemState.value)
        } else {
            selectedItems.remove(currentItemState.value)
        }
    }


}
