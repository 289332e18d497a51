/*
 * Callable action that opens one of two app-lock screens based on the constructor's type. Type 0
 * logs an open-password event and then starts the password activity with launch extras. Any other
 * value starts the settings activity and then logs an open-setting event.
 */
package com.dorvilia.manager.easy.applock

import analytics.Analytics
import android.content.Context
import android.content.Intent
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants

class AppLockNavigation(private val context: Context, private val type: Int) : () -> Unit {
    override fun invoke() {
        when {
            type == 0 -> {
                Analytics.getInstance().track(StringConstants.EVENT_OPEN_PASSWORD, null)
                val intent = Intent(context, EasyAppLockPswActivity::class.java)
                // Both extras are fixed values, so every launch from here carries the same launch
                // type and detail flag.
                intent.putExtra("launch_type", 2)
                intent.putExtra("launch_lock_detail", false)
                context.startActivity(intent)
            }

            else -> {
                context.startActivity(Intent(context, EasyAppLockSettingActivity::class.java))
                Analytics.getInstance().track(StringConstants.EVENT_OPEN_SETTING, null)
            }
        }
    }
}
