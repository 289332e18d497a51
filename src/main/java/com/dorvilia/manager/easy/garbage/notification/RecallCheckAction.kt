/*
 * Reacts to a Boolean result. On true, an activity started with key_is_recall set shows the
 * REMOVE_NOTIFICATION_MSG ad and closes into NtfActionCallback(activity, 4); otherwise it marks
 * the screen empty. False does nothing.
 */
package com.dorvilia.manager.easy.garbage.notification

import com.dorvilia.manager.easy.util.FunctionEnum

class RecallCheckAction(val activity: EasyNtfActivity):
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            if (activity.intent?.getBooleanExtra("key_is_recall", false) == true) {
                activity.showFunctionAd(
                    activity,
                    FunctionEnum.REMOVE_NOTIFICATION_MSG,
                    true,
                    onAdClosed = NtfActionCallback(activity, 4) as () -> Unit
                )
            } else {
                activity.viewModel.isEmptyState.value = true
            }
        }
    }
}
