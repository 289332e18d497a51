package com.dorvilia.manager.easy.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// The nine-patch shadow (R.drawable.ib) behind the content.
fun Modifier.ninePathDrawable() = composed { NinePathDrawableModifier()(this, currentComposer, 0) }

// A flag state that a caller holds untyped.
fun MutableState<*>.castMutableState() = this as MutableState<Boolean>
