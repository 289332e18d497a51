package com.dorvilia.manager.easy.device

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

/**
 * annotatedString is built once from value, so copy(value = ...) keeps the old annotatedString.
 */
data class NormalItem(
    val titleResId: Int,   // 原始标签 key
    val value: String,      // 直接的 value
    val annotatedString: AnnotatedString = buildAnnotatedString { append(value) }
)
