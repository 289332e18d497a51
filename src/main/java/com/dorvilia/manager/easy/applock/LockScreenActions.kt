/*
 * One function object serves three click actions, chosen by type. The meaning of first, second and
 * state changes with each action. Each branch casts them to the types that action expects, so a
 * caller that passes a mismatched combination gets a ClassCastException when the object is
 * invoked.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import app.foreground.ForegroundTracker
import com.dorvilia.manager.easy.R
import eventkeys.EventNames
import eventkeys.EventParams
import app.analytics.AnalyticsTracker as EventLogger

class LockScreenActions(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val state: State<*>,
    @JvmField val type: Int
) : () -> Unit {
    override operator fun invoke() {
        // 0: open the permission settings, 1: delete the last password digit, else: toggle an app's lock
        when (type) {
            // Only one settings screen is attempted. Overlay permission takes priority, and the
            // MIUI editor opens only when overlay is not needed and the MIUI check fails. The
            // callback held in state then runs in every case.
            0 -> {
                ForegroundTracker.markForeground()
                val value = (second as MutableState<*>).value as PermissionGuideState
                val context = first as Context
                val needOverlay: Boolean = value.needOverlayPermission.value
                val needMiui: Boolean = value.needMiuiPermission.value
                if (needOverlay) {
                    // overlayRequested is set only when the helper approves, and it is set before
                    // the settings screen opens.
                    if (PermissionGuideState.shouldMarkOverlayRequested()) {
                        value.overlayRequested.value = true
                    }
                    // Launch failures are swallowed so that the callback below still runs.
                    try {
                        ContextCompat.startActivity(
                            context,
                            Intent(
                                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:" + context.packageName)
                            ),
                            null
                        )
                    } catch (e: Exception) {
                        // ignored
                    }
                } else if (needMiui && !PermissionGuideState.hasMiuiPermission(context)) {
                    try {
                        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                        // The intent names an explicit activity and passes this app's package as
                        // an extra. NEW_TASK lets it start from a non-activity context.
                        intent.setClassName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionsEditorActivity"
                        )
                        intent.putExtra("extra_pkgname", context.packageName)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        // ignored
                    }
                }
                (state.value as () -> Unit).invoke()
            }
            1 -> {
                first as PasswordInput
                val password = second as MutableState<String>
                // The last character is trimmed, for example "123" becomes "12". An empty password
                // stays empty.
                if (password.value.length != 0) {
                    password.value = password.value.substring(0, password.value.length - 1)
                }
                // The tip R.string.iv is set and shown after every press, even when there was
                // nothing to delete.
                val value = (state as MutableState<*>).value as PswUiState
                (value.tipRes as MutableState<Int>).value = R.string.iv
                (value.showTip as MutableState<Boolean>).value = true
            }
            else -> {
                val item = first as LockAppItem
                // locked is the state the item would switch to. It is only turned into the
                // analytics STATE value, and the callback receives the unchanged item.
                val locked = !item.isLocked
                val logger = EventLogger.getInstance()
                val eventName = EventNames.LOCK_SWITCH_CLICK
                val params = buildMap<String, Any?> {
                    put(EventParams.PACKAGE, item.packageName)
                    put(EventParams.STATE, (second as AppLockListModel).lockStateParam(locked))
                }
                // The event is logged before the toggle callback runs.
                logger.logEvent(eventName, params)
                (state.value as (LockAppItem) -> Unit).invoke(item)
            }
        }
    }
}
