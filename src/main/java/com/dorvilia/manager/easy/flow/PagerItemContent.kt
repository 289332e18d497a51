/*
 * Draws one row of a lazy list: an app icon loaded through the given ImageLoader, a one-line label
 * with a size text on its right, and a thin bar filled in proportion to the item's progress. The
 * list calls invoke with an index. invoke takes that entry from items and reads listSize to decide
 * whether to add a divider. The row's Canvas hands the bar drawing to drawSingleProgressBar. Every
 * index passed in must be valid for items.
 */
package com.dorvilia.manager.easy.flow

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import coil.compose.AsyncImage
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

/** Renders a single list item with icon, title, subtitle, and progress bar. */
class PagerItemContent(
    private val items: List<ProgressItem>,
    private val listSize: State<Int>,
    private val imageLoader: ImageLoader,
) : ComposeCallbacks.LazyItemContent {
    /**
     * invoke reads listSize.value during composition, so each row recomposes when the count
     * changes and can add or drop its divider.
     */
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside items fails here, so items and listSize must describe the same list.
        val item = items[index]
        val defaultIndex = EasyFlowActivity.DEFAULT_INDEX
        // A divider is drawn below every item except the last one
        val hasNext = index + 1 < listSize.value
        // The Box has a fixed 60dp height, and its children overlap. Each child is placed by
        // align: the icon is centred at the left, the bar sits at the bottom and the text row sits
        // at the top.
        Box(
            modifier =
            Modifier
                .fillMaxWidth()
                .height(60.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The model is the package name string itself, so the icon shown depends on how the
            // given ImageLoader handles that string.
            AsyncImage(
                model = item.packageName,
                contentDescription = null,
                imageLoader = imageLoader,
                modifier =
                Modifier
                    .padding(
                        start = 20.dp,
                    ).size(28.dp)
                    .align(Alignment.CenterStart),
            )
            // The 64dp start inset lines the bar up with the text: 20dp padding plus the 28dp icon
            // leaves a 16dp gap.
            Canvas(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 64.dp, end = 20.dp, bottom = 16.dp)
                    .height(4.dp)
                    .align(Alignment.BottomStart),
            ) {
                // strokeWidth is in pixels, not dp.
                drawSingleProgressBar(
                    item = item,
                    strokeWidth = 5f,
                )
            }
            // The label has weight 1f, so it takes whatever width the size text and its 56dp gap
            // leave, and it is cut with an ellipsis.
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 64.dp, top = 13.dp, end = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = item.label,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style =
                        TextStyle(
                            color = AppColors.ColorBrand,
                            fontSize = 14.sp,
                            fontFamily = AppFonts.MediumFontFamily,
                        ),
                )
                Text(
                    text = item.sizeFormat,
                    modifier =
                        Modifier
                            .padding(start = 56.dp)
                            .align(Alignment.CenterVertically),
                    style =
                        TextStyle(
                            color = AppColors.ColorBlack40,
                            fontSize = 12.sp,
                            fontFamily = AppFonts.RegularFontFamily,
                        ),
                )
            }
        }
        // With listSize 3, indexes 0 and 1 get the 1dp line, and index 2 does not because 3 < 3 is
        // false.
        if (hasNext) {
            Spacer(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 64.dp, end = 20.dp)
                    .height(1.dp)
                    .background(AppColors.ColorShadowFaint),
            )
        }
    }
}

// The app's share of the traffic as a rounded bar over a faint track
fun DrawScope.drawSingleProgressBar(item: ProgressItem, strokeWidth: Float) {
    // The bar lies along the vertical middle. The track spans the full width, and the fill ends at
    // width × progress. For example, 300px at 0.25 ends at 75px. The fill is skipped when progress
    // is zero or less, since a round-capped zero-length line would still paint a dot.
    val y = size.height / 2
    drawLine(AppColors.ColorShadowFaint, Offset(0f, y), Offset(size.width, y), strokeWidth, StrokeCap.Round)
    if (item.progress > 0f) drawLine(AppColors.ColorBrand, Offset(0f, y), Offset(size.width * item.progress, y), strokeWidth, StrokeCap.Round)
}
