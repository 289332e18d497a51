/*
 * Requests permission to post notifications. The system dialog is shown only the first time; later
 * requests open the app's notification settings page and hand a guide activity to
 * startAppSettingsDelay.
 */
package com.dorvilia.manager.easy.notification

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.foreground.ForegroundTracker
import com.dorvilia.manager.easy.util.StringConstants
import kotlinx.coroutines.launch

/**
 * The preferences and both launchers are assigned from outside. While a launcher is null its
 * launch is skipped, and with no preferences every call takes the dialog branch.
 */
class NotifyPermissionManager {
    var preferences: SharedPreferences? = null
    var permissionLauncher: ActivityResultLauncher<String>? = null
    var settingsLauncher: ActivityResultLauncher<Intent>? = null

    fun requestNotifyPermission(activity: ComponentActivity) {
        // The flag is set after the first dialog request, so true means the user was already asked
        // once.
        if (null != preferences && preferences!!.getBoolean(
                StringConstants.firstConstant, false
            )
        ) {
            ForegroundTracker.markForeground()
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(
                Settings.EXTRA_APP_PACKAGE, "com.dorvilia.manager.easy"
            )
            // The "app_uid" extra is added only on Android 8 and later, alongside the package
            // name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra("app_uid", activity.applicationInfo.uid)
            }

            val intent2 = Intent(activity, EasyNotifySettingGuideActivity::class.java)
            settingsLauncher?.launch(intent)
            // Runs in the activity's lifecycle scope, so the coroutine is cancelled if the
            // activity is destroyed.
            activity.lifecycleScope.launch {
                startAppSettingsDelay(activity, intent2)
            }

        } else {
            permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            // Asked once: a later request goes to the system settings with the guide over them.
            preferences?.edit()?.putBoolean(StringConstants.firstConstant, true)?.apply()
        }
    }
}
