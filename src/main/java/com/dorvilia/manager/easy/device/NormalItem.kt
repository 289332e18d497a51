/*
 * Pairs a string resource id with its text content. symbol defaults to that content as an
 * AnnotatedString, and the getters are aliases for the fields.
 */
package com.dorvilia.manager.easy.device

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

data class NormalItem(
    val labelRes: Int,   // 原始标签 key
    val content: String,      // 直接的 value
    val symbol: AnnotatedString = buildAnnotatedString { append(content) }
) {
    val titleResId get() = labelRes
    val text get() = symbol
    val label get() = content
}
