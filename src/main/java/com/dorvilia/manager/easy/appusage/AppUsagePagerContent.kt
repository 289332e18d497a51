package com.dorvilia.manager.easy.appusage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.action.ToolBoxPage
import app.home.HomePage
import com.dorvilia.manager.easy.main.AdSessionImpl
import com.dorvilia.manager.easy.main.EasyMainActivity
import com.dorvilia.manager.easy.main.MainViewModel
import com.dorvilia.manager.easy.main.me.mePage

// A page of the main screen's pager: home, toolbox, me
@Composable
fun AppUsagePagerContent(activity: EasyMainActivity, viewModel: MainViewModel, page: Int) {
    when (page) {
        0 -> HomePage(remember(activity) { AdSessionImpl(activity, viewModel, 0) })
        1 -> ToolBoxPage(remember(activity) { AdSessionImpl(activity, viewModel, 1) })
        else -> mePage()
    }
}
