/*
 * Steps a result animation through its stages on timed delays, writing each stage into a shared
 * Compose state that the caller observes.
 */
package com.dorvilia.manager.easy.garbage.complete.ui

import androidx.compose.runtime.MutableState
import com.dorvilia.manager.easy.garbage.complete.GarbageCleanViewModel
import kotlinx.coroutines.delay

suspend fun cleanResultAnimation(
    viewModel: GarbageCleanViewModel,
    animateState: MutableState<CleanAnimationStep>,
    lottieFinishState: MutableState<Boolean>,
) {
    // When not visible, jumps straight to the final stage without any waiting.
    if (!viewModel.isVisible.value){
        animateState.value = CleanAnimationStep.STEP_FINISH
        return
    }
    // Leaves the stage unchanged until the Lottie animation reports finished.
    if (!lottieFinishState.value){
        return
    }
    animateState.value = CleanAnimationStep.STEP_1
    delay(500)
    animateState.value = CleanAnimationStep.STEP_2
    delay(300)
    animateState.value = CleanAnimationStep.STEP_3
    delay(200)
    // STEP_3 therefore lasts 700 ms in total.
    delay(500)
    animateState.value = CleanAnimationStep.STEP_4
    delay(200)
    animateState.value = CleanAnimationStep.STEP_FINISH
}
