/*
 * Builds the main screen layout: a full-size background box holding the pager content, navigation
 * bar and a thin divider. The exit dialog, rate-us dialog, notify dialog and an ad loading view
 * are declared after them. Each of the two dialogs takes a main view model value and two handlers
 * kept once per activity.
 */
package com.dorvilia.manager.easy.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dorvilia.manager.easy.ads.AdRevenueReporter
import com.dorvilia.manager.easy.dialog.ExitAppDialog
import com.dorvilia.manager.easy.main.settings.rateus.RateUsDialog
import com.dorvilia.manager.easy.ui.common.MainBackgroundModifier

/**
 * Can be passed wherever a (Composer, Int) function is expected. Each call composes the whole
 * layout into the given composer.
 */
class AdRewardCallback(val activity: EasyMainActivity) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Composable body, run through its compiled (Composer, Int) form
        val content: @Composable () -> Unit = {
            val modifier = Modifier.fillMaxSize().composed { MainBackgroundModifier(this, currentComposer, 0) }
            Box(modifier = modifier, contentAlignment = Alignment.BottomCenter) {

                // Box draws its children in declaration order, so the dialogs and ad loading view
                // declared later are layered above the pager and navigation bar.
                val activity = activity
                activity.showPagerContent()

                activity.showNavBar()

                // With BottomCenter alignment and bottom padding equal to NavBarHeight, this 1 dp
                // line sits directly above the navigation bar area.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = EasyMainActivity.NavBarHeight).height(1.dp)
                        .background(Color(4294506744L))
                )

                val booleanValue = activity.getMainViewModel().isLoading.value
                // Each handler is wrapped in remember keyed on activity, so the same instance is
                // reused across recompositions and is recreated only when the activity reference
                // changes.
                ExitAppDialog(
                    booleanValue,
                    remember(activity) { MainActivityActionHandler(activity, 2) }::invoke,
                    remember(activity) { EasyMainActionInvoker(activity, 6) }::invoke
                )

                val booleanValue1 = activity.getMainViewModel().privacyOptionsStatus.value
                RateUsDialog(
                    booleanValue1,
                    remember(activity) { EasyMainActionInvoker(activity, 7) }::invoke,
                    remember(activity) { EasyMainActionInvoker(activity, 0) }::invoke
                )

                activity.showNotifyDialog()

                AdRevenueReporter.StandaloneAdLoadingView(activity.getMainViewModel().isAdLoading)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
