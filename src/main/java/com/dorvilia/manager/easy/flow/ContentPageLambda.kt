/*
 * Runs ContentPage callbacks as one invokable object chosen by variant, casting captured1 and
 * captured2 to the types that variant needs. Variants 0 and 1 log the same analytics event and
 * move a pager forward one page. Any other variant either marks the network state checked or
 * requests an ad whose skip path runs FlowActionLambda variant 2.
 */
package com.dorvilia.manager.easy.flow

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import analytics.Analytics
import com.dorvilia.manager.easy.util.FunctionEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants

/** ContentPage 中的回调，按 variant 区分 */
class ContentPageLambda(
    val activity: EasyFlowActivity,
    val captured1: Any,
    val captured2: Any,
    val variant: Int,
) :
    () -> Any {
    override fun invoke(): Any = when (variant) {
        0 -> {
            Analytics.getInstance()
                .track(StringConstants.TRACK_EVENT, null)
            val ps = captured2 as PagerState
            (captured1 as CoroutineScope).launch { ps.animateScrollToPage(ps.currentPage + 1) }
            Unit
        }

        1 -> {
            Analytics.getInstance()
                .track(StringConstants.TRACK_EVENT, null)
            val ps = captured2 as PagerState
            (captured1 as CoroutineScope).launch { ps.animateScrollToPage(ps.currentPage + 1) }
            Unit
        }

        else -> {
            // Nothing happens while an ad load is in flight, so repeated taps start no second
            // load.
            if (!activity.getFlowViewModel().adLoading.value) {
                val checked = (captured2 as State<Boolean>).value
                val cpVm = captured1 as FlowViewModel
                if (checked) {
                    cpVm.networkStateChecked.value = true
                } else {
                    // onFinished is called only from the skip callback in loadViewAds, so variant
                    // 2 does not run after an ad is shown.
                    cpVm.loadViewAds(
                        activity,
                        FunctionEnum.USE_STATE_NETWORK,
                        true,
                        onFinished = FlowActionLambda(
                            activity,
                            cpVm,
                            2
                        )
                    )
                }
            }
            Unit
        }
    }
}
