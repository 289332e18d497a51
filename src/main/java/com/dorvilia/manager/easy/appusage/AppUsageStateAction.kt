/*
 * A single ValueSupplier whose branch, fixed at construction, picks what invoke returns: a tab
 * check against selectedTab, a loading flag, the selected provider's title resource, or Unit after
 * clearing the ad or app-loading flag.
 */
package com.dorvilia.manager.easy.appusage

class AppUsageStateAction(
    private val viewModel: AppUsageViewModel,
    private val branch: Int,
) : ComposeCallbacks.ValueSupplier {

    override operator fun invoke(): Any? = when (branch) {
        0 -> {val _i = EasyApptfsagsActivity.initialTab
            viewModel.selectedTab.intValue == 3}
        1 -> {val _i = EasyApptfsagsActivity.initialTab
            viewModel.selectedTab.intValue == 3}
        2 -> {val _i = EasyApptfsagsActivity.initialTab
            viewModel.selectedTab.intValue == 2}
        // True only while loading and while the selected tab is not 3.
        3 -> viewModel.isLoading.value && viewModel.selectedTab.intValue != 3
        4 -> {
            viewModel.isAdShowing.value = false
        }
        5 -> {val _i = EasyApptfsagsActivity.initialTab
            (viewModel.selectedTabItem.value as UsageProvider).titleResId}
        else -> {val _i = EasyApptfsagsActivity.initialTab
            viewModel.isLoadingApps.value = false
        }
    }
}
