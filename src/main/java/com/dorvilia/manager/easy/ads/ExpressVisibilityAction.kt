package com.dorvilia.manager.easy.ads

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Kind 0 stores visibility updates in the state; any other kind draws content only while the state is true.
class ExpressVisibilityAction(
    private val kind: Int,
    private val state: MutableState<Boolean>,
) : (Any?) -> Unit {

    /**
     * p1 must be a Boolean for kind 0 and a ContentDrawScope for any other kind. Otherwise the
     * cast throws.
     */
    override fun invoke(p1: Any?) {
        return when (kind) {
            POSITION_INFO_CHANGE_TYP -> onPositionInfoEvent(p1 as Boolean)
            else -> onDrawEvent(p1 as ContentDrawScope)
        }
    }


    private fun onDrawEvent(drawScope: ContentDrawScope) {
        if (state.value) drawScope.drawContent()

    }


    private fun onPositionInfoEvent(visibility: Boolean) {
        state.value = visibility
    }

    companion object {
        const val POSITION_INFO_CHANGE_TYP = 0
    }

}
