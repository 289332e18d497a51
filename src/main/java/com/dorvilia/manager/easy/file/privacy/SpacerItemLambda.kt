/*
 * Adds an 80 dp empty spacer as one lazy-list item. The object is called like a composable
 * function and does not use the scope it receives.
 */
package com.dorvilia.manager.easy.file.privacy

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Bottom padding item of the lazy list
object SpacerItemLambda {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(80.dp))
    }

}
