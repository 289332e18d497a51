/*
 * Handles one keypad digit press by appending it to the given pin state, then decides what to do
 * by which SimilarViewModel input that state is. For password input, four digits are checked
 * against the stored "a_l_psw" value. For confirm input, four digits advance the page. For
 * question input, four digits that match the confirm input save the password, write a status flag
 * for each chosen package and finish.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import com.dorvilia.manager.easy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PasswordInputAction(
    val pinDigit: PinDigit,
    val pinState: MutableState<Any?>,
    val context: Context,
    val scope: CoroutineScope,
    val stateHolder: MutableState<Any?>
) : AppLockCallbacks.Callback0 {
    override fun invoke(): Any? {
        // Digits beyond the fourth are dropped. pinState must hold a String and stateHolder a
        // SimilarViewModel, or the casts throw.
        if ((pinState.value as String).length < 4) {
            pinState.value = (pinState.value as String) + pinDigit.value.toString()
        }
        val value = stateHolder.value as SimilarViewModel

        // The input field is identified by its state holder, not by its text
        val isPswCurMode = pinState == value.passwordInput
        val showBackBtn = value.isPasswordSet
        val warningText = value.titleResId
        val pageMode = value.pageMode

        if (isPswCurMode) {
            // The check runs only once four digits exist; for example, "12" plus 3 gives "123",
            // and nothing is compared yet.
            if ((pinState.value as String).length >= 4) {
                val password = pinState.value as String
                val savedPsw =
                    AppLockPrefs.getPrefs(context).getString("a_l_psw", "")
                // With no stored password, the check fails and the mismatch branch runs.
                if (password.isNotEmpty() && !savedPsw.isNullOrEmpty() && password == savedPsw) {
                    warningText.value = R.string.iv
                    showBackBtn.value = true
                    // Launch type 2 switches the page to mode 2 instead of finishing, while any
                    // other launch type calls finishWithResult.
                    when (value.launchType.intValue) {
                        2 -> {
                            pageMode.intValue = 2
                        }

                        else -> {
                            value.finishWithResult(context)
                        }
                    }
                } else {
                    warningText.value = R.string.iu
                    showBackBtn.value = false
                    value.showBackButton.value = false
                    // onPswInput starts in the supplied scope only after the warning and button
                    // states have been updated.
                    scope.launch {
                        onPswInput(value)
                    }
                }
            }
        } else if (pinState == value.confirmInput) {
            if ((pinState.value as String).length >= 4) {
                // The confirm digits are not compared here; the comparison happens when the
                // question input reaches four digits.
                pageMode.intValue = 3
            }
        } else if (pinState == value.questionInput) {
            if ((pinState.value as String).length >= 4) {
                // Both texts must be equal, for example "1234" and "1234". On a mismatch, only the
                // warning and back button change, and the entered digits stay.
                if (pinState.value == value.confirmInput.value) {
                    val password = pinState.value as String
                    AppLockPrefs.getPrefs(context).edit {
                        putString("a_l_psw", password)
                    }
                    val chosenPackages = value.chosenPackages

                    // The copy is iterated while all "_status" keys are written in one edit block,
                    // and the original is cleared only afterwards.
                    val list = chosenPackages.toMutableList()
                    if (list.isNotEmpty()) {
                        AppLockPrefs.getPrefs(context).edit {
                            list.forEach {
                                putBoolean("${it}_status", true)
                            }
                        }
                        chosenPackages.clear()
                    }
                    value.finishWithResult(context)
                } else {
                    warningText.value = R.string.iu
                    showBackBtn.value = false
                }
            }
        }
        return Unit
    }

}
