/*
 * Supplies a reusable constraint block that places a composable between two references, with its
 * top on one reference's bottom and its bottom on the other's top.
 */
package com.dorvilia.manager.easy.garbage.notification.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BetweenReferencesConstraint(
  val aboveReference: ConstrainedLayoutReference,
  val belowReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(aboveReference.bottom)
    scope.bottom.linkTo(belowReference.top)
  }
}
