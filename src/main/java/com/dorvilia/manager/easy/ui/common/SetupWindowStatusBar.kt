/*
 * Lets window content lay out beneath the status bar and paints the bar in the given Compose
 * color.
 */
package com.dorvilia.manager.easy.ui.common

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

fun setupWindowStatusBar(window: Window, color: Color) {
    // This assignment replaces every system UI visibility flag set earlier.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.statusBarColor = color.toArgb()
}
