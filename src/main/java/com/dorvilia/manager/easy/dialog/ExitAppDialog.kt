/*
 * Picks a random recommended function by shuffling the caller's list in place, records a
 * recommendation analytics event with its label, then stores it in the Compose state currentFun.
 */
@file:JvmName("ExitAppDialogKt")
@file:JvmMultifileClass

package com.dorvilia.manager.easy.dialog

import analytics.Analytics
import androidx.compose.runtime.MutableState
import com.dorvilia.manager.easy.util.FunctionEnum
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.recommendOnce(
    recommendList: MutableList<Triple<FunctionEnum, Int, Int>>,
    currentFun: MutableState<Triple<FunctionEnum, Int, Int>?>,
) {
    recommendList.shuffle()
    // An empty list makes get(0) throw IndexOutOfBoundsException before anything is tracked or
    // set.
    val recommendFunc = recommendList.get(0)
    val functionLabel = getFunctionLabel(recommendFunc.first)
    Analytics.getInstance().track(StringConstants22.recommendEvent, mapOf(StringConstants23.functionKey to functionLabel))
    currentFun.value = recommendFunc
}
