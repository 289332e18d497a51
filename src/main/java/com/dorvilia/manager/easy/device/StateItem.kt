/*
 * Holds the styled title, color and progress for one stat row; progress defaults to zero.
 */
package com.dorvilia.manager.easy.device

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

data class StateItem(
    val title: AnnotatedString,
    val color: Color,
    val progress: Float = 0f
)
