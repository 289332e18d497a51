/*
 * Runs flow callbacks by variant. Variant 0 marks the activity recalled, resets
 * networkStateChecked and requests the network ad again, and every other variant calls
 * finishIfVisible.
 */
package com.dorvilia.manager.easy.flow

import com.dorvilia.manager.easy.util.FunctionEnum

/** 引导流程中的回调，按 variant 区分 */
class FlowActionLambda(
    val activity: EasyFlowActivity,
    val viewModel: FlowViewModel,
    val variant: Int,
) :
    () -> Any {
    override fun invoke(): Any = when (variant) {
        0 -> {
            activity.isRecalled = true
            // The flag is reset before the request, so the state reads as unchecked until a later
            // path sets it again.
            viewModel.networkStateChecked.value = false
            viewModel.loadViewAds(
                activity, FunctionEnum.USE_STATE_NETWORK, true,
                onFinished = FlowActionLambda(activity, viewModel, 2)
            )
        }

        1 -> activity.finishIfVisible(viewModel)
        else -> activity.finishIfVisible(viewModel)
    }
}
