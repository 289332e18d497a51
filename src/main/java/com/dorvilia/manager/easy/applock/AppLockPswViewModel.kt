/*
 * Makes the password screen's back button visible once input begins.
 */
package com.dorvilia.manager.easy.applock

import androidx.compose.runtime.MutableState

fun onPswInput(st: AppLockPswViewModel) {
    (st.showBackButton as MutableState<Boolean>).value = true
}
