/*
 * Holds one row of progress data and wraps pkgName in a PackageName when the row is built.
 */
package com.dorvilia.manager.easy.flow

import androidx.compose.ui.text.AnnotatedString
import com.dorvilia.manager.easy.util.PackageName

data class ProgressItem(
    val pkgName: String,
    val label: String,
    val progress: Float,
    val sizeFormat: AnnotatedString
) {
    val packageName: PackageName = PackageName(pkgName)
}
