/*
 * Turns a chosen function entry into an analytics event and a launch. The event is named by the
 * entry's navigation route and tagged with the screen it came from, then the view model opens the
 * function.
 */
package com.dorvilia.manager.easy.main

import app.analytics.AnalyticsTracker
import com.dorvilia.manager.easy.util.FunctionEnum
import navigation.ActivityNavigator
import tracking.EventParams

class AdSessionImpl(
    val activity: EasyMainActivity,
    val viewModel: MainViewModel,
    val index: Int,
) : (FunctionEnum) -> Unit {

    override fun invoke(fe: FunctionEnum) {
        // Index 0 tags the source as home; every other index, negatives included, tags it as
        // toolbox.
        when (index) {
            0 -> {
                val f = EasyMainActivity.NavBarHeight
                val route = ActivityNavigator.getRoute(fe)
                // Entries with no route skip tracking but are still opened below.
                if (route != null) {
                    AnalyticsTracker.getInstance().track(route, mapOf(EventParams.KEY_SOURCE to "home"))
                }
                viewModel.openFunction(activity, fe)
            }
            else -> {
                val f = EasyMainActivity.NavBarHeight
                val route = ActivityNavigator.getRoute(fe)
                if (route != null) {
                    AnalyticsTracker.getInstance().track(route, mapOf(EventParams.KEY_SOURCE to "toolbox"))
                }
                viewModel.openFunction(activity, fe)
            }
        }
    }
}
