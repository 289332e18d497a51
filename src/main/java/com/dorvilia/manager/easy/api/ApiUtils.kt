package com.dorvilia.manager.easy.api

import android.content.Context
import com.dorvilia.manager.easy.App

object ApiUtils {
    fun installerPackageName(context: Context): String? = try {
        context.packageManager.getInstallerPackageName(context.packageName)
    } catch (e: Exception) {
        null
    }

    // The FCM token PushTokenManager keeps in its prefs
    fun fcmToken(): String? = App.instance.getSharedPreferences("snow_push_profile", Context.MODE_PRIVATE).getString("firebase_token", null)
}
