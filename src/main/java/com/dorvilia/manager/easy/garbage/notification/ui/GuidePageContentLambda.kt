/*
 * Lays out the notification guide page inside a ConstraintLayout scope: an image at the top, a
 * column of centred texts placed using the image and button references, and a bottom button that
 * starts the view model's scan. Each invocation snapshots the scope's helper hash and resets the
 * scope. It then creates three references, places every child with constrainAs, and compares the
 * hash again. If the hash changed, it calls onHelpersChanged. The summary line joins the view
 * model's randomSeed value with a string resource.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dorvilia.manager.easy.garbage.notification.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.notification.NotificationViewModel
import com.dorvilia.manager.easy.ui.common.blueButton
import androidx.activity.ComponentActivity
import app.ui.theme.AppFonts.RegularFontFamily as BodyFontFamily
import app.ui.theme.AppColors.ColorBlack60 as BodyTextColor
import app.ui.theme.AppFonts.MediumFontFamily as SummaryFontFamily
import app.ui.theme.AppFonts.BoldFontFamily as TitleFontFamily
import app.ui.theme.AppColors.ColorBlackStrong as TitleTextColor

// Content of the notification guide page's constraint layout: image, texts and the bottom button
class GuidePageContentLambda(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val viewModel: NotificationViewModel
) {

    @Composable
    operator fun invoke() {
        // Saved before reset and layout so it can be compared with the hash produced after the
        // children are declared.
        val helpersHashCode = scope.helpersHashCode
        // Resets the scope before createRefs, so this composition creates its references from a
        // fresh start rather than on top of earlier ones.
        scope.reset()
        with(scope) {
            // In order, these are the image box, the text column and the bottom button.
            val (componentRef1, componentRef2, componentRef3) = createRefs()
            Box(modifier = Modifier.fillMaxWidth().constrainAs(componentRef1, TopToParentTopConstraint)) {
                Image(
                    painter = painterResource(R.drawable.os),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth().aspectRatio(1.1538461f)
                )
            }
            // Keyed on both references, so a new constraint object is built only when one of them
            // changes and constrainAs otherwise receives the same instance.
            val betweenConstraint = remember(componentRef1, componentRef3) {
                BetweenReferencesConstraint(componentRef1, componentRef3)
            }
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 25.dp)
                    .constrainAs(componentRef2, betweenConstraint),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.sx),
                    modifier = Modifier.fillMaxWidth(),
                    color = TitleTextColor,
                    fontSize = 24.sp,
                    fontFamily = TitleFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 29.sp
                )
                Text(
                    text = stringResource(R.string.t2),
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                    color = BodyTextColor,
                    fontSize = 16.sp,
                    fontFamily = BodyFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp
                )
                Text(
                    text = stringResource(R.string.sc),
                    modifier = Modifier.fillMaxWidth(),
                    color = BodyTextColor,
                    fontSize = 16.sp,
                    fontFamily = BodyFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp
                )
                // Two spans: the seed number plus a trailing space in the title font, then the
                // resource text in the body font. For example, a seed of 42 yields "42 " followed
                // by that text.
                val summary = buildAnnotatedString {
                    withStyle(SpanStyle(fontFamily = TitleFontFamily)) {
                        append("${viewModel.randomSeed.intValue} ")
                    }
                    withStyle(SpanStyle(fontFamily = BodyFontFamily)) {
                        append(stringResource(R.string.t7))
                    }
                }
                // The fixed 290dp width makes the summary wrap at the same width on any screen.
                Text(
                    text = summary,
                    modifier = Modifier.width(290.dp).padding(top = 40.dp),
                    color = TitleTextColor,
                    fontSize = 18.sp,
                    fontFamily = SummaryFontFamily,
                    textAlign = TextAlign.Center
                )
            }
            val context = LocalContext.current
            // Remembered per context and view model so the click handler keeps its identity across
            // recompositions. The cast makes a click throw ClassCastException if the hosting
            // context is not a ComponentActivity.
            val onClick = remember(context, viewModel) { { viewModel.startScan(context as ComponentActivity) } }
            blueButton(
                modifier = Modifier.constrainAs(componentRef3, BottomAnchorConstraint),
                titleRes = R.string.e0,
                click = onClick
            )
        }
        // A differing hash means the helpers changed during this layout pass, and the owner is
        // told through the callback.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
