/*
 * Wraps one activity and an integer case into a no-argument callable, so one class supplies
 * several of the screen's callbacks. Cases 2 and 3 pass preDoFun a new ActivityAction for case 4
 * or 5 as onAction, so those cases run only if preDoFun invokes it. Cases 1 and 5 take the same
 * exit path and differ only in the extraText set before finish.
 */
package com.dorvilia.manager.easy.garbage.complete

import navigation.ActivityNavigator
import androidx.lifecycle.ViewModelProvider

// One callback of the screen, chosen by caseIndex; index 0 supplies the view model.
class ActivityAction(private val activity: EasyBacddActivity, private val caseIndex: Int) : () -> Any {
    /**
     * Case 0 returns the view model and every other case returns Unit, so the nested actions cast
     * to () -> Unit still return Unit.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> return ViewModelProvider(activity).get(
                GarbageCleanViewModel::class.java
            )

            1 -> {
                // The safe call plus == true treats a missing intent or missing extra as false, so
                // navigation is skipped.
                if (activity.intent?.getBooleanExtra(
                        "key_is_recall",
                        false
                    ) == true
                ) {
                    ActivityNavigator.navigateTo(
                        activity
                    )
                }
                activity.extraText = "back"
                activity.finish()
            }

            2 -> activity.preDoFun(
                activity,
                activity.getViewModel().selectedFunction.value,
                true,
                onAction = ActivityAction(activity, 4) as () -> Unit
            )

            // While a scan is running this tap is ignored.
            3 -> if (!activity.getViewModel().isScanning.value) {
                activity.preDoFun(
                    activity,
                    activity.getViewModel().selectedFunction.value,
                    isRecommend = true,
                    onAction = ActivityAction(activity, 5) as () -> Unit
                )
            }

            4 -> activity.getViewModel().isDialogShown.value = true
            5 -> {
                if (activity.intent?.getBooleanExtra(
                        "key_is_recall",
                        false
                    ) == true
                ) {
                    ActivityNavigator.navigateTo(
                        activity
                    )
                }
                activity.extraText = "top_left_back"
                activity.finish()
            }

            else -> activity.getViewModel().isScanning.value = false
        }
        return Unit
    }
}
