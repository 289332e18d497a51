/*
 * Waits out a Lottie animation's length plus padding, then fires the optional completion callback.
 */
package com.dorvilia.manager.easy.garbage.complete.ui

import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.delay

suspend fun completeChangeoverAnimation(
    composition: LottieCompositionResult,
    lottieCompeCallback: (() -> Unit)?
) {
    // 获取动画时长（毫秒）
    val durationMillis = composition.value?.duration?.toLong()

    // 动画时长加 500 毫秒；无动画时等待 2000 毫秒
    val durationSeconds = durationMillis?.plus(500) ?: 2000
    // For example, a 1500 ms animation waits 2000 ms, the same as with no composition.
    delay(durationSeconds.toLong())

    // 回调完成事件
    lottieCompeCallback?.invoke()
}
