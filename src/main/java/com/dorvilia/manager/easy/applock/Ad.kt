/*
 * Runs one of three app-lock actions when invoked, chosen by mode, and every branch reads an
 * AppLockViewModel from the shared state. Mode 1 gathers the package names of locked entries and
 * opens EasyAppLockPswActivity with them, then finishes the host activity. Mode 0 flips the
 * lock-all flag, stores it in AppLockPrefs, starts onLockAllAppClick in the view model's scope and
 * tracks a lock-switch event. Any other mode does the same for the auto-lock flag but starts no
 * coroutine.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import com.dorvilia.manager.easy.util.AppConfig
import eventkeys.ParamConstants
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Ad(val context: Context, val state: MutableState<out Any?>, val activity: EasyAppKcolActivity, val mode: Int) :
    AppLockCallbacks.Callback0 {

    /**
     * Defaults mode to 1, so callbacks built this way always take the password-screen branch.
     */
    constructor(
        context: Context, state: MutableState<out Any?>,
        activity: EasyAppKcolActivity
    ) : this(context, state, activity, 1)

    override fun invoke(): Any? {
        when (mode) {
            1 -> {
                // In every branch, state must hold an AppLockViewModel, or the cast throws
                // ClassCastException.
                val stateHolder = state.value as AppLockViewModel

                val selectedApps = mutableListOf<String>()
                stateHolder.installedAppList.forEach {
                    if (it.isLock) selectedApps.add(it.pkgName)
                }
                // Falls back to false both when the extra is absent and when the activity has no
                // intent, and the value is passed on unchanged.
                val isRecall = activity.intent?.getBooleanExtra("key_is_recall", false) ?: false
                val webViewIntent = Intent(context, EasyAppLockPswActivity::class.java).apply {
                    putExtra("launch_type", 1)
                    putExtra("launch_lock_detail", true)
                    // The package list is added only when at least one app is locked, so the
                    // receiver gets no key rather than an empty list.
                    if (selectedApps.isNotEmpty()) putStringArrayListExtra("key_choose_package", ArrayList(selectedApps))
                    putExtra("key_is_recall", isRecall)
                }
                context.startActivity(webViewIntent)
                // The host is finished right after the launch, so going back from the password
                // screen does not return here.
                activity.finish()

            }
            0 -> {
                val stateHolder = state.value as AppLockViewModel
                val selectedAppName = stateHolder.selectedAppName
                // The new value is the inverse of the current one; for example, false becomes
                // true. That single lockAll value drives the UI state, the stored preference, the
                // coroutine and the analytics status, so all four agree.
                val lockAll = !selectedAppName.value
                selectedAppName.value = lockAll
                val lockAllPref = AppLockPrefs.lockAll
                AppLockPrefs.getPrefs(context).edit {
                    putBoolean(lockAllPref.key, lockAll)
                }
                val viewModelScope = stateHolder.viewModelScope
                // Runs asynchronously on the main dispatcher after the UI state and preference
                // have already changed, and it is cancelled if the view model's scope is cleared.
                viewModelScope.launch(Dispatchers.Main) {
                    onLockAllAppClick(stateHolder, context, lockAll)
                }
                val tracker = AnalyticsTracker.getInstance()
                val eventName = StringConstants.lockSwitchEvent
                val params = buildMap {
                    put(ParamConstants.paramItem, AppConfig.lockAllItem.value)
                    put(
                        ParamConstants.paramStatus,
                        ActivityHost.toStatusValue(lockAll)
                    )
                }
                tracker.track(eventName, params)

            }
            else -> {
                val stateHolder = state.value as AppLockViewModel
                val autoLockPref = AppLockPrefs.turnOnAutoLock
                val autoLockState = stateHolder.searchQuery
                // Flipped before the write, so the stored and tracked values are both the new
                // state.
                autoLockState.value = !autoLockState.value
                AppLockPrefs.getPrefs(context).edit {
                    putBoolean(autoLockPref.key, autoLockState.value)
                }
                //Analytics event.
                val tracker = AnalyticsTracker.getInstance()
                val eventName = StringConstants.lockSwitchEvent
                val params = buildMap {
                    put(ParamConstants.paramItem, AppConfig.autoLockItem.value)
                    put(
                        ParamConstants.paramStatus,
                        ActivityHost.toStatusValue(autoLockState.value)
                    )
                }
                tracker.track(eventName, params)

            }
        }

        return Unit
    }

}
