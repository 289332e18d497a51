/*
 * Toggles one boolean app-lock switch when invoked: it inverts the shared Compose state, saves the
 * new value to AppLockPrefs and sends an analytics event. Mode 0 drives the enable setting; every
 * other mode drives the stay-unlocked setting and also reports the current source.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dorvilia.manager.easy.util.AppConfig

internal class AppLockToggleAction(
    val context: Context,
    val state: MutableState<Boolean>,
    val activity: EasyAppLockSettingActivity,
    val mode: Int
) : AppLockCallbacks.Callback0 {

    // Flips the switch, stores the new value and reports it; the mode picks which setting.
    override operator fun invoke(): Any? {
        when (mode) {
            0 -> {
                val enabled = !state.value
                state.value = enabled
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                AppLockPrefs.getPrefs(context).edit().putBoolean(AppLockPrefs.enable.key, enabled)
                    .apply()
                app.analytics.AnalyticsTracker.getInstance().track(
                    AnalyticsKeys.Events.switchSettingChanged, mapOf(
                        AnalyticsKeys.Params.switchState to SwitchValues.of(enabled)
                    )
                )
            }

            else -> {
                // The state is flipped first and then read back, so the saved value and the
                // tracked value match the switch: a switch that was false is saved and tracked as
                // true.
                state.value = !state.value
                val enabled = state.value
                AppLockPrefs.getPrefs(context).edit().putBoolean(AppLockPrefs.stayUnlocked.key, enabled)
                    .apply()
                app.analytics.AnalyticsTracker.getInstance().track(
                    AnalyticsKeys.Events.sourceSwitchSettingChanged,
                    mapOf(
                        AnalyticsKeys.Params.source to AppConfig.currentSource.value,
                        AnalyticsKeys.Params.switchState to SwitchValues.of(state.value)
                    )
                )
            }
        }
        return Unit
    }
}
