/*
 * Reads the Boolean through both state layers and passes it to the callback once, at the time of
 * the call.
 */
package com.dorvilia.manager.easy.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

fun notifyElementVisibility(
    onVisibilityChanged: (Boolean) -> Unit,
    isVisible: State<MutableState<Boolean>>,
) {
    onVisibilityChanged(isVisible.value.value)
}
