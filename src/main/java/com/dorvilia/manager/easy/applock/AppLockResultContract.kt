/*
 * Activity-result contract whose launch target and result shape both depend on the type given at
 * construction. Type 1 opens the app-lock search screen and returns a list of package names. Every
 * other type opens the system usage-access settings screen and hands back the raw result intent.
 * The result code is ignored for every type.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

class AppLockResultContract(private val type: Int) :
    ActivityResultContract<Unit, Any?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        when (type) {
            1 -> {
                return Intent(context, EasyAppLockSearchActivity::class.java)
            }

            0 -> {
                return Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            }

            2 -> {
                return Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            }

            else -> {
                return Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        when (type) {
            1 -> {
                // A missing intent or a missing extra gives an empty list, so type 1 never returns
                // null.
                return intent?.getStringArrayListExtra("extra_change_package")
                    ?: emptyList<String>()
            }

            0 -> {
                return intent
            }

            2 -> {
                return intent
            }

            else -> {
                return intent
            }
        }
    }
}
