/*
 * Handles a click on a UsageProvider tab. If the item differs from the selected one, the handler
 * moves the isChoose flag from the old item to the new one and stores the new item as
 * selectedTabItem. It then launches the item's onChooseItemClick in the given scope. The loading
 * flag is cleared in every case.
 */
package com.dorvilia.manager.easy.appusage

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChooseItemClickAction(
    private val viewModel: AppUsageViewModel,
    private val item: UsageProvider,
    private val context: Context,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
) : ComposeCallbacks.ValueSupplier {

    override operator fun invoke(): Any? {
        val _i = EasyApptfsagsActivity.initialTab
        if (item != viewModel.selectedTabItem.value) {
            val _old = viewModel.selectedTabItem.value as UsageProvider
            item.isChoose = true
            viewModel.selectedTabItem.value = item
            _old.isChoose = false
            scope.launch {
                item.onChooseItemClick(viewModel, context)
            }
        }
        loading.value = false
        return Unit
    }
}
