/*
 * Renders text through Material3 Text, with font size and line height held in state that the
 * layout callback rewrites. A draw modifier built on a shared visibility flag holds back drawing.
 * Both states are recreated when the text changes, so each new string starts sizing again from the
 * merged size.
 */
package com.dorvilia.manager.easy.ui.common

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.dorvilia.manager.easy.ads.ExpressVisibilityAction

/**
 * Text whose font size and line height are adjusted after layout; drawing waits until the size is settled.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    baseSize: TextUnit,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = remember { {} },
    style: TextStyle = LocalTextStyle.current
) {
    // An explicit fontSize wins over the style's: with fontSize Unspecified and a 16.sp style,
    // 16.sp becomes the upper bound given to the sizer.
    val mergedSize = if (fontSize == TextUnit.Unspecified) style.fontSize else fontSize
    val mergedHeight = if (lineHeight == TextUnit.Unspecified) style.lineHeight else lineHeight
    // Keyed only on text, so a new string resets the metrics to the merged size and line height.
    val resId = remember(text) {
        mutableStateOf(InnerMetrics(mergedSize, mergedHeight))
    }
    // Starts false for each text; the same state object goes to both the draw action and the
    // sizer, linking layout to drawing.
    val isVisible = remember(text) {
        mutableStateOf(false)
    }
    val rem = remember(isVisible) {
        ExpressVisibilityAction(1, isVisible)
    }
    val md = modifier.drawWithContent(rem)
    // Size and line height are read from state, so when the sizer writes new metrics Text lays out
    // again and calls onTextLayout once more.
    Text(
        text = text,
        modifier = md,
        color = color,
        fontSize = resId.value.fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = resId.value.lineHeight,
        overflow = TextOverflow.Ellipsis,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = remember(baseSize, resId, isVisible, mergedSize, mergedHeight, onTextLayout) {
            // Remembered so one sizer instance survives recompositions; baseSize is the minimum
            // and the merged values are the maximum.
            TextAutoSizer(
                minFontSize = baseSize,
                maxFontSize = mergedSize,
                maxLineHeight = mergedHeight,
                onTextLayout = onTextLayout,
                internalMetrics = resId,
                readyNow = isVisible
            )
        },
        style = style
    )
}
