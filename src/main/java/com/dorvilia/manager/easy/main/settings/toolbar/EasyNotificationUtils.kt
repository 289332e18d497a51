package com.dorvilia.manager.easy.main.settings.toolbar

import android.content.Context
import android.content.SharedPreferences
import com.dorvilia.manager.easy.notification.NotificationHelper

object EasyNotificationUtils {
    // The prefs the toolbar switch is kept in, the ones the keep-alive notification reads
    fun sharedPreferences(context: Context): SharedPreferences =
        NotificationHelper.preferencesLazy.value as SharedPreferences

    // Starts or refreshes the toolbar notification, or stops it once switched off
    fun refreshSystemUi(context: Context) {
        if (sharedPreferences(context).getBoolean(com.dorvilia.manager.easy.util.StringConstants.notificationStateKey, true)) {
            NotificationHelper.updateKeepService(true)
        } else {
            NotificationHelper.stopKeepService()
        }
    }
}
