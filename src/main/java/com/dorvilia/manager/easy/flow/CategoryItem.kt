package com.dorvilia.manager.easy.flow

import androidx.annotation.StringRes
import androidx.compose.ui.text.AnnotatedString

// A category's title string resource with its formatted value
data class CategoryItem(
    val value: AnnotatedString,
    @StringRes val titleResId: Int
) {
    /**
     * Uses the same two fields as the generated equals, so equal items hash alike.
     */
    override fun hashCode(): Int = titleResId.hashCode() * 31 + value.hashCode()

    override fun toString(): String = "CategoryItem(titleResId=$titleResId, value=$value)"
}
