/*
 * Constraint block that pins a composable's bottom edge to its parent's bottom, as a reusable
 * singleton function object.
 */
package com.dorvilia.manager.easy.garbage.notification.ui

import androidx.constraintlayout.compose.ConstrainScope

object BottomAnchorConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
