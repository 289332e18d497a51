package com.dorvilia.manager.easy.newuser

import com.dorvilia.manager.easy.util.AppConfig

private suspend fun EasyNewUserActivity.skipToMain() {
    viewModel.showSkipDialog.value = false
    // apply() writes asynchronously, so finish() below does not wait for the write.
    NewUserViewModel.prefs.edit().putBoolean(AppConfig.KEY_NEW_USER, false).apply()
    AdManager.ActivityNavigator.navigate(this, 0, 6, false)
    finish()
}
