/*
 * A click handler whose branch sets its behaviour. Branches 0 and 1 log a usage-type analytics
 * event and animate the pager to page 0 or 1. Any other branch does nothing while an ad is
 * showing; otherwise it either sets isLoadingApps or asks for the usage-state permission.
 * scopeOrState and pagerOrState are untyped and are cast per branch, so callers must pass the
 * matching objects.
 */
package com.dorvilia.manager.easy.appusage

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.dorvilia.manager.easy.util.FunctionEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContentPagesClickAction(
    private val activity: EasyApptfsagsActivity,
    private val scopeOrState: Any,
    private val pagerOrState: Any,
    private val branch: Int,
) : ComposeCallbacks.ValueSupplier {

    override operator fun invoke(): Any? = when (branch) {
        0 -> {
            val _i = EasyApptfsagsActivity.initialTab
            val p = mapOf(Pair(AppStrings.EventParams.usageTypeKey, "hours_spent"))
            app.analytics.AnalyticsTracker.getInstance().track(AppStrings.StringConstants.eventName, p)
            (scopeOrState as CoroutineScope).launch {
                (pagerOrState as PagerState).animateScrollToPage(0)
            }
            Unit
        }
        1 -> {
            val _i = EasyApptfsagsActivity.initialTab
            val p = mapOf(Pair(AppStrings.EventParams.usageTypeKey, "times_spent"))
            app.analytics.AnalyticsTracker.getInstance().track(AppStrings.StringConstants.eventName, p)
            (scopeOrState as CoroutineScope).launch {
                (pagerOrState as PagerState).animateScrollToPage(1)
            }
            Unit
        }
        else -> {
            val _i = EasyApptfsagsActivity.initialTab
            if (!(activity.viewModelLazy.value as AppUsageViewModel).isAdShowing.value) {
                // Here pagerOrState is a Boolean state and scopeOrState is the view model. When
                // the state is true, loading is flagged directly; otherwise requestPermission runs
                // with loading shown and AppUsageAction branch 2 as its finish callback.
                if ((pagerOrState as State<Boolean>).value) {
                    (scopeOrState as AppUsageViewModel).isLoadingApps.value = true
                } else {
                    (scopeOrState as AppUsageViewModel).requestPermission(
                        activity,
                        FunctionEnum.USE_STATE_APP,
                        showLoading = true,
                        onFinish = AppUsageAction(activity, 2),
                    )
                }
            }
            Unit
        }
    }
}
