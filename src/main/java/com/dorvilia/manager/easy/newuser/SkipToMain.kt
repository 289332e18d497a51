package com.dorvilia.manager.easy.newuser

import com.dorvilia.manager.easy.util.AppConfig

suspend fun EasyNewUserActivity.skipToMain() {
    viewModel.showSkipDialog.value = false
    // apply() writes asynchronously, so finish() below does not wait for the write.
    (NewUserViewModel.lazyInstance.value as android.content.SharedPreferences).edit().putBoolean(AppConfig.KEY_NEW_USER, false).apply()
    navigation.ActivityNavigator.openMain(this, 0, false)
    finish()
}
