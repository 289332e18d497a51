/*
 * Backs the app-lock password screen. applyLaunchIntent resets the page state and fills it in
 * again from the launch intent. The keypad and delete handlers pass the input states to
 * PasswordInputAction and LockScreenActions. finishWithResult returns RESULT_OK and can open the
 * lock list or update AppLockManager before closing. Derived flags come from StatusResolver with
 * selectors 0–5.
 */
package com.dorvilia.manager.easy.applock

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import com.dorvilia.manager.easy.R

class AppLockPasswordViewModel : ViewModel() {
    /**
     * -1 means no launch type was given. applyLaunchIntent derives pageMode from this value.
     */
    val launchType = mutableIntStateOf(-1)
    val pageMode = mutableIntStateOf(0)
    val lockDetailMode = mutableStateOf(false)
    val chosenPackages = ArrayList<String>()
    val selectedAppInfo = mutableStateOf(null as AppItem?)
    /**
     * Each flag is StatusResolver with a selector, and the cast must match what that selector
     * produces.
     */
    val canConfirm = derivedStateOf(StatusResolver(this, 0)) as State<Boolean>
    val showBackButton = mutableStateOf(true)
    val showConfirmButton = derivedStateOf(StatusResolver(this, 1)) as State<Boolean>
    val isRecallLaunch = mutableStateOf(false)
    val canSkip = derivedStateOf(StatusResolver(this, 2)) as State<Boolean>
    val showHint = derivedStateOf(StatusResolver(this, 3)) as State<Boolean>
    val showError = derivedStateOf(StatusResolver(this, 4)) as State<MutableState<String>>
    val passwordInput = mutableStateOf("")
    val confirmInput = mutableStateOf("")
    val questionInput = mutableStateOf("")
    val isPasswordSet = mutableStateOf(true)
    val titleResId = mutableIntStateOf(R.string.iv)
    val isButtonEnabled = derivedStateOf(StatusResolver(this, 5)) as State<Int>

    // The names StatusResolver, the keypad and the delete key read these states under.
    @JvmField val stage = launchType
    @JvmField val mode = pageMode
    @JvmField val firstInput = passwordInput
    @JvmField val secondInput = confirmInput
    @JvmField val thirdInput = questionInput
    @JvmField val inputEnabled = isRecallLaunch
    val keypadEnabled get() = showBackButton
    val tipRes get() = titleResId
    val showTip get() = isPasswordSet

    fun onNumberClick(digit: IntValueHolder, input: MutableState<String>, context: Context, scope: CoroutineScope) =
        PasswordInputAction(digit, input as MutableState<Any?>, context, scope, mutableStateOf<Any?>(this)).invoke()

    fun onDeleteClick(key: DeleteKey, input: MutableState<String>) = LockScreenActions(key, input, mutableStateOf(this), 1).invoke()

    fun applyLaunchIntent(intent: Intent, activity: EasyAppLockPswActivity) {
        // Everything is reset first, so values from an earlier intent do not carry over when this
        // is called again.
        launchType.intValue = -1
        pageMode.intValue = 0
        lockDetailMode.value = false
        chosenPackages.clear()
        selectedAppInfo.value = null

        launchType.intValue = intent.getIntExtra("launch_type", -1)
        val type = launchType.intValue
        // Types 0, 2 and 3 give mode 1, and type 1 gives mode 2. Any other value, such as -1,
        // keeps mode 0; for example, launch_type 3 gives pageMode 1.
        if (listOf(3, 0).contains(type)) {
            pageMode.intValue = 1
        } else if (type == 1) {
            pageMode.intValue = 2
        } else if (type == 2) {
            pageMode.intValue = 1
        }

        lockDetailMode.value = intent.getBooleanExtra("launch_lock_detail", false)
        val selected = intent.getStringArrayListExtra("key_choose_package")
        if (selected != null && selected.isNotEmpty()) {
            chosenPackages.addAll(selected)
        }

        val pkgName = intent.getStringExtra("extra_pkg_name")
        if (pkgName != null && pkgName.isNotEmpty()) {
            // An unknown or uninstalled package throws and is ignored, which leaves
            // selectedAppInfo null.
            try {
                val pm = activity.packageManager
                val appInfo = pm.getApplicationInfo(pkgName, 0)
                val label = pm.getApplicationLabel(appInfo).toString()
                selectedAppInfo.value = AppItem(label, pkgName, true)
            } catch (_: Exception) {
            }
        }

        // The recall flag is read from the activity's own intent, not the intent parameter.
        isRecallLaunch.value = activity.intent?.getBooleanExtra("key_is_recall", false) ?: false
    }

    fun finishWithResult(context: Context) {
        // A context that is not an Activity returns at once, with no result and no finish.
        val activity = context as? Activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent())

        if (lockDetailMode.value) {
            // The lock list is opened before this activity finishes. The recall extra is added
            // only when it is present and true.
            val intent = Intent(context, EasyAppKcolActivity::class.java)
            if (activity.intent?.getBooleanExtra("key_is_recall", false) == true) {
                intent.putExtra("key_is_recall", true)
            }
            activity.startActivity(intent)
        }

        // Launch type 3 only: if stayUnlocked is on, screenOffFlag is cleared. The selected
        // package is added to trackedPackages only when selectedAppInfo was resolved.
        if (launchType.intValue == 3) {
            val pkgName = selectedAppInfo.value?.pkgName
            val manager = AppLockManager.`lazyInstance$delegate`.value as AppLockManager
            manager.dataStore.let { store ->
                if (AppLockPrefs.getPrefs(store.app).getBoolean(AppLockPrefs.stayUnlocked.key, AppLockPrefs.stayUnlocked.defValue)) {
                    store.screenOffFlag.set(false)
                }
                if (pkgName != null) {
                    manager.lockMonitor.trackedPackages.add(pkgName)
                }
            }
        }

        // Every Activity context reaches this point, whatever the branches above did.
        activity.finish()
    }
}
