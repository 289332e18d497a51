/*
 * Draws the finishing stage of a cleaning animation inside a BoxWithConstraints: a one-shot Lottie
 * clip in the center and a caption near the bottom. An outer Transition over CleanAnimationStep
 * drives four 500 ms tweens, so once the step reaches STEP_1 the clip rises, shrinks and fades
 * while the caption fades with it. The caller must invoke this with a BoxWithConstraintsScope,
 * which supplies both the height and the align modifiers. When the composition result changes,
 * completeChangeoverAnimation is launched with it and onFinished.
 */
package com.dorvilia.manager.easy.garbage.complete.ui

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R
import app.ui.theme.AppFonts

/**
 * Reading transitionState.value inside invoke means that swapping in a new transition recomposes
 * this content.
 */
class CompleteChangeoverContent(
    val onFinished: () -> Unit,
    val transitionState: State<Transition<CleanAnimationStep>>,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Lift that brings the clip's center to 42dp below the top: with maxHeight 800dp it is 400
        // - 42 = 358dp, so offsetting the centered clip by -358dp leaves its center at 42dp.
        val offsetHeight = scope.maxHeight / 2 - 42.dp
        val transition = transitionState.value
        // From STEP_1 on, the lottie moves up, shrinks and fades out together with the text
        val lottieOffsetY = transition.animateDp(
            transitionSpec = { tween(500) }, label = "clean over lottie translateY animation"
        ) {
            when {
                // Steps are compared by their value, so every step at or past STEP_1 picks the
                // lifted target and earlier steps keep the clip in place.
                it.value >= CleanAnimationStep.STEP_1.value -> -offsetHeight
                else -> 0.dp
            }
        }
        val lottieScale = transition.animateFloat(
            transitionSpec = { tween(500) }, label = "clean over lottie scale animation"
        ) {
            when {
                // Scaling happens around the clip's center, ending at 30% of its full size.
                it.value >= CleanAnimationStep.STEP_1.value -> 0.3f
                else -> 1f
            }
        }
        val lottieAlpha = transition.animateFloat(
            transitionSpec = { tween(500) }, label = "clean over lottie alpha animation"
        ) {
            when {
                it.value >= CleanAnimationStep.STEP_1.value -> 0f
                else -> 1f
            }
        }
        // Uses the same trigger and timing as the clip's alpha, so the caption and the clip fade
        // together.
        val textAlpha = transition.animateFloat(
            transitionSpec = { tween(500) }, label = "clean complete text alpha animation"
        ) {
            when {
                it.value >= CleanAnimationStep.STEP_1.value -> 0f
                else -> 1f
            }
        }
        // The result's value stays null until the raw resource has loaded.
        val composition = rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.clean_complete)
        )
        // Plays a single pass from 0 to 1 and then holds at the end.
        val lottieAnimateProgress =
            animateLottieCompositionAsState(composition = composition.value, iterations = 1)

        // with(scope) reaches BoxScope.align; offset comes before scale, so the lift is applied in
        // unscaled dp.
        Box(
            modifier = with(scope) { Modifier.align(Alignment.Center) }
                .offset(y = lottieOffsetY.value)
                .scale(lottieScale.value)
                .alpha(lottieAlpha.value)
        ) {
            LottieAnimation(
                composition = composition.value,
                progress = { lottieAnimateProgress.value }
            )
        }
        // Keyed on the composition value, so the effect restarts when it changes from null to
        // loaded, and that change cancels the earlier run.
        LaunchedEffect(composition.value) {
            completeChangeoverAnimation(
                composition, onFinished
            )
        }


        // Sits 70dp above the bottom of the constraints box and fades with textAlpha.
        Text(
            modifier = with(scope) { Modifier.align(Alignment.BottomCenter) }
                .padding(bottom = 70.dp)
                .alpha(textAlpha.value),
            text = stringResource(R.string.dz),
            fontSize = 18.sp,
            color = Color(0xFF040A33),
            fontFamily = AppFonts.MediumFontFamily
        )
    }
}
