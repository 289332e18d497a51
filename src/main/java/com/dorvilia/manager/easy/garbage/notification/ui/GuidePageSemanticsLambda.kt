/*
 * Semantics block that sets the constraint layout's Measurer as a node's designInfoProvider, so
 * design information can be queried through semantics.
 */
package com.dorvilia.manager.easy.garbage.notification.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class GuidePageSemanticsLambda(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
