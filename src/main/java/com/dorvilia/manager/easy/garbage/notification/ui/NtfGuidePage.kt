/*
 * Draws a vertically scrolling guide screen in a ConstraintLayout: three wide buttons stacked down
 * the middle, each with a label laid over it, and then a Lottie animation that plays once. Two
 * invisible Box spacers fix the vertical positions: the first and third buttons are centred on
 * them, and the second sits directly under the first spacer. Every button does the same thing,
 * posting false to the view model's isGuidePage, so which button is tapped does not change the
 * outcome.
 */
package com.dorvilia.manager.easy.garbage.notification.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.notification.NotificationViewModel
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

@Composable
@Suppress("unused")
fun NtfGuidePage() {
  // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so other screens
  // under the same owner see the same isGuidePage.
  val lm = viewModel<NotificationViewModel>()
  ConstraintLayout(
      modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // remember keeps these nine references the same across recompositions, so the constraints
        // keep pointing at the same elements; references may be linked before their composable is
        // declared, because all constraints are solved together.
        val (button1, button2, button3, button1_txt, button2_txt, button3_txt, lottie, space_1,
            space_2) =
            remember {
              createRefs()
            }

        // The button's own content is empty; its label is the separate Text below, placed over it
        // by constraints.
        Button(
            modifier =
                Modifier.constrainAs(button1) {
                      // Linking both top and bottom to space_1 centres the button vertically on
                      // that spacer.
                      top.linkTo(space_1.top)
                      bottom.linkTo(space_1.bottom)
                      // The 48.dp margins on both sides plus fillToConstraints make the button as
                      // wide as the parent minus 96.dp; for a 400.dp wide parent that is 304.dp.
                      start.linkTo(parent.start, 48.dp)
                      end.linkTo(parent.end, 48.dp)
                      width = Dimension.fillToConstraints

                      // @formatter:off
                      verticalChainWeight = .7f
                      horizontalChainWeight = .7f
                      // @formatter:on
                    }
                    .fillMaxSize(),
            onClick = {
              lm.isGuidePage.postValue(false)
            }) {}

        Text(
            modifier =
                Modifier.constrainAs(button1_txt) {
                      // The label is bound to all four edges of button1 with a 12.dp inset and
                      // centred text, so it stays inside the button; declared after the Button, it
                      // is drawn above it.
                      top.linkTo(button1.top)
                      bottom.linkTo(button1.bottom)
                      start.linkTo(button1.start, 12.dp)
                      end.linkTo(button1.end, 12.dp)
                      width = Dimension.fillToConstraints
                    }
                    .fillMaxSize(),
            text = stringResource(id = R.string.p2),
            color = AppColors.ColorWhite,
            fontSize = 18.sp,
            fontFamily = AppFonts.MediumFontFamily,
            textAlign = TextAlign.Center)

        // The spacer is linked to both parent edges with a height of 20% of the parent, so with
        // the default bias it is centred vertically and sets where button1 and button2 sit.
        Box(
            Modifier.constrainAs(space_1) {
              top.linkTo(parent.top)
              bottom.linkTo(parent.bottom)
              start.linkTo(parent.start)
              end.linkTo(parent.end)
              height = Dimension.percent(.2f)
              width = Dimension.fillToConstraints
            })

        Button(
            modifier =
                Modifier.constrainAs(button2) {
                      // Only the top is linked, so button2 starts right where space_1 ends instead
                      // of being centred on it.
                      top.linkTo(space_1.bottom)
                      start.linkTo(parent.start, 48.dp)
                      end.linkTo(parent.end, 48.dp)
                      width = Dimension.fillToConstraints

                      // @formatter:off
                      horizontalChainWeight = .7f
                      // @formatter:on
                    }
                    .fillMaxSize(),
            onClick = {
              lm.isGuidePage.postValue(false)
            }) {}

        Text(
            modifier =
                Modifier.constrainAs(button2_txt) {
                      top.linkTo(button2.top)
                      bottom.linkTo(button2.bottom)
                      start.linkTo(button2.start, 12.dp)
                      end.linkTo(button2.end, 12.dp)
                      width = Dimension.fillToConstraints
                    }
                    .fillMaxSize(),
            text = stringResource(id = R.string.p3),
            color = AppColors.ColorWhite,
            fontSize = 18.sp,
            fontFamily = AppFonts.MediumFontFamily,
            textAlign = TextAlign.Center)

        Box(
            Modifier.constrainAs(space_2) {
              // This spacer spans the gap from button2's bottom to the parent's bottom and, at 20%
              // of the parent's height, centres itself in that gap; button3 is then centred on it.
              top.linkTo(button2.bottom)
              bottom.linkTo(parent.bottom)
              start.linkTo(parent.start)
              end.linkTo(parent.end)
              height = Dimension.percent(.2f)
              width = Dimension.fillToConstraints
            })

        Button(
            modifier =
                Modifier.constrainAs(button3) {
                      top.linkTo(space_2.top)
                      bottom.linkTo(space_2.bottom)
                      start.linkTo(parent.start, 48.dp)
                      end.linkTo(parent.end, 48.dp)
                      width = Dimension.fillToConstraints

                      // @formatter:off
                      verticalChainWeight = .7f
                      horizontalChainWeight = .7f
                      // @formatter:on
                    }
                    .fillMaxSize(),
            onClick = {
              lm.isGuidePage.postValue(false)
            }) {}

        Text(
            modifier =
                Modifier.constrainAs(button3_txt) {
                      top.linkTo(button3.top)
                      bottom.linkTo(button3.bottom)
                      start.linkTo(button3.start, 12.dp)
                      end.linkTo(button3.end, 12.dp)
                      width = Dimension.fillToConstraints
                    }
                    .fillMaxSize(),
            text = stringResource(id = R.string.p4),
            color = AppColors.ColorWhite,
            fontSize = 18.sp,
            fontFamily = AppFonts.MediumFontFamily,
            textAlign = TextAlign.Center)

        // The composition loads asynchronously from the raw resource, so composition is null at
        // first and nothing is drawn until it arrives.
        val animationSpec = LottieCompositionSpec.RawRes(R.raw.matches_animation)
        val composition by rememberLottieComposition(animationSpec)
        // iterations = 1 plays the animation once and then holds progress at its end.
        val progress by animateLottieCompositionAsState(composition, iterations = 1)

        // Passing progress inside a lambda reads the state where LottieAnimation uses it rather
        // than here; only the top is constrained, just under space_2, and drawing may spill past
        // the composition's bounds.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.constrainAs(lottie) { top.linkTo(space_2.bottom) }.fillMaxWidth(),
            clipToCompositionBounds = false)
      }
}
