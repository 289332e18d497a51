/*
 * Builds the body of a dialog with a close icon, a title, a description that highlights one name,
 * a tinted two-row card and a gradient confirm button. The close icon calls the lambda held in
 * dismissState and the button calls the one held in confirmState. Each lambda is read from its
 * State only when the tap happens, so the one called is whichever the State holds at that moment.
 * The name string is both inserted into the description and shown in the card, so both places show
 * the same text.
 */
package com.dorvilia.manager.easy.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.R

@Composable
fun AppUsageDialogContent(dismissState: State<() -> Unit>,confirmState: State<() -> Unit>){
    // The padding comes before the clip and the background, so the white rounded card is inset
    // 24dp from each side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The padding comes before clickable, so only the icon itself reacts to taps and its 10dp
        // margin does not.
        Image(
            painter = painterResource(R.drawable.ks),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 10.dp, end = 10.dp)
                .clickable { dismissState.value() }
        )
        Text(
            text = stringResource(R.string.c3),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            style = TextStyle(
                color = Color.Black.copy(alpha = 0.8f),
                fontSize = 18.sp,
                fontFamily = AppFonts.BoldFontFamily,
                lineHeight = 26.sp
            )
        )
        //需要单独设置app名字的样式
        val pattern = stringResource(R.string.cg)
        // The name is passed as the format argument of the description, so it appears wherever
        // that resource places its placeholder.
        val content = stringResource(R.string.c1, pattern)
        // The name resource text is compiled as a regular expression, and its matches are searched
        // for in the formatted description.
        val regex = Regex(pattern)
        // For content "Allow X to access X" and pattern "X", the matches are at 6 and 18. The
        // builder appends "Allow ", a styled "X", " to access " and a styled "X", and startIndex
        // ends at 19, which is the length of the content.
        val annotatedString = buildAnnotatedString {
            var startIndex = 0
            regex.findAll(content).forEach { matchResult ->
                val range = matchResult.range
                append(content.substring(startIndex, range.first))
                withStyle(
                    style = SpanStyle(
                        color = AppColors.ColorSuccess,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.BoldFontFamily
                    )
                ) {
                    // The pattern text is appended in place of the matched substring, so each
                    // match is replaced by the name.
                    append(pattern)
                }
                // This moves past the match, so the next plain slice starts right after it.
                startIndex = range.last + 1
            }
            // This adds any text after the last match. When there is no match, startIndex is still
            // 0 and the whole description is appended unstyled.
            if (startIndex < content.length) {
                append(content.substring(startIndex))
            }
        }
        Text(
            text = annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 10.dp),
            style = TextStyle(
                color = Color.Black.copy(alpha = 0.8f),
                fontSize = 14.sp,
                fontFamily = AppFonts.MediumFontFamily,
                lineHeight = 20.sp
            )
        )
        // The card is a fixed 128dp tall. The 1dp divider takes its share first, and the two
        // weighted children then split the remaining 127dp into 63.5dp each.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .padding(horizontal = 24.dp)
                .height(128.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFF0FFFC)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .weight(1f) // 约束子项占一半高度
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(R.drawable.m7),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(32.dp)
                )

                Text(
                    text = pattern,
                    modifier = Modifier
                        .padding(start = 6.dp),
                    style = TextStyle(
                        color = AppColors.ColorSuccess,
                        fontSize = 18.sp,
                        fontFamily = AppFonts.BoldFontFamily,
                    )
                )
            }
            // The padding comes before the background, so the faint divider line is inset 11.5dp
            // at each end.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 11.5.dp)
                    .height(1.dp)
                    .background(Color(0x0D000000))
            )
            Box(modifier = Modifier
                .weight(1f) // 约束子项占一半高度
                .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ){
                // The align(Center) modifier overrides the Box's TopStart alignment, so the line
                // is vertically centred in its half, while textAlign keeps it left-aligned.
                Text(
                    text = stringResource(R.string.c2),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    style = TextStyle(
                        color = Color.Black.copy(alpha = 0.8f),
                        fontSize = 16.sp,
                        fontFamily = AppFonts.RegularFontFamily,
                        textAlign = TextAlign.Start
                    )
                )
            }
        }
        // This is a horizontal gradient running left to right from ColorDanger to ColorNegative
        // across the button.
        val brush = Brush.horizontalGradient(
            colorStops = arrayOf(
                0.0f to AppColors.ColorDanger,
                1.0f to AppColors.ColorNegative
            )
        )
        // The horizontal padding is applied before the clip, the background and clickable, so the
        // 24dp-rounded pill and its tap area are both inset 24dp from each side. The top and
        // bottom padding stay outside the 48dp height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 24.dp)
                .height(48.dp)
                .padding(horizontal = 24.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(brush = brush)
                .clickable {
                    confirmState.value()
                },
            contentAlignment = Alignment.TopStart
        ){
            Text(
                text = stringResource(R.string.c0),
                modifier = Modifier
                    .align(Alignment.Center),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = AppFonts.BoldFontFamily,
                )
            )
        }
    }
}
