/*
 * Renders one row of a lazy settings list for a given index. The row's setting type is read from
 * items, but settingItem draws it from settingList at the same index, so the two lists must stay
 * aligned. The two gated types appear only while their flag is true; all other types always
 * render.
 */
package com.dorvilia.manager.easy.main.me

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.IntOffset
import com.dorvilia.manager.easy.main.MainViewModel
import com.dorvilia.manager.easy.main.SettingType

class MePageItemContentLambda(
    private val items: List<@JvmSuppressWildcards Pair<SettingType, Int>>,
    private val showEduSetting: MutableState<Boolean>,
    private val settingList: SnapshotStateList<Pair<SettingType, Int>>,
    private val viewModel: MainViewModel,
    private val showPopup: MutableState<Boolean>,
    private val popOffset: MutableState<IntOffset>,
    private val showFgsSetting: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(it: LazyItemScope, index: Int) {
        it.apply {
            // An index past the end of items throws IndexOutOfBoundsException before anything is
            // drawn.
            val item = items[index]
            if (item.first == SettingType.EUDataPreferences) {
                // While the flag is false this slot emits nothing, so it stays in the list but
                // takes no height.
                if (showEduSetting.value) {
                    settingItem(settingList, index, viewModel, showPopup, popOffset)
                }
            } else if (item.first == SettingType.NotificationToolBar) {
                if (showFgsSetting.value) {
                    settingItem(settingList, index, viewModel, showPopup, popOffset)
                }
            } else {
                settingItem(settingList, index, viewModel, showPopup, popOffset)
            }
        }
    }
}
