/*
 * Reusable constraint block that links a composable's top edge to its parent's top edge.
 */
package com.dorvilia.manager.easy.garbage.notification.ui

import androidx.constraintlayout.compose.ConstrainScope

object TopToParentTopConstraint : (ConstrainScope) -> Unit {
  override fun invoke(it: ConstrainScope) {
    it.top.linkTo(it.parent.top)
  }
}
