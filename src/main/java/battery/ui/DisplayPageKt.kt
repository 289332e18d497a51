/*
 * Renders a battery screen in Jetpack Compose, with a meter panel on top and a two-column grid of
 * info cards below, both reading from one BrifjkgViewModel. The panel stacks three images: a
 * background, a fill image clipped to a measured width, and an overlay. It prints the percentage
 * centered over them. The clip width comes from a weighted Spacer whose measured width is stored
 * in remembered state during layout and read back while drawing. The grid shows a fixed percentage
 * card first, then one card per entry of the model's item list, all drawn by the same card
 * composable.
 */
package battery.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.battery.BrifjkgViewModel
import app.ui.theme.AppFonts.BoldFontFamily
import app.ui.theme.AppColors.ColorWhite as ItemBackgroundColor
import app.ui.theme.AppFonts.RegularFontFamily
import app.ui.theme.AppColors.ColorBlackStrong as TextPrimaryColor
import app.ui.theme.AppColors.ColorBlack60 as TextSecondaryColor
import utils.RandomUtils

/* 功能：电池信息的可视化显示界面
 * 主要内容：包括用于显示电池状态的UI，如电池面板和各种信息列表项
 */
@Composable
fun DisplayPage() {
    val model: BrifjkgViewModel = viewModel<BrifjkgViewModel>()

    // The panel comes first and the grid below it, both stacked from the top.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BatteryPanel()
        ItemList()
    }
}

@Composable
fun BatteryPanel() {
    // viewModel() with no key returns the instance held by the nearest ViewModelStoreOwner, so
    // this panel and ItemList read the same model and the same values.
    val model: BrifjkgViewModel = viewModel<BrifjkgViewModel>()

    // Reading batlevel.value below during composition subscribes this composable, so a new
    // percentage recomposes the panel.
    val batlevel: State<Int> = model.batteryPercent

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Height is derived from width through the fixed ratio, so a 320 dp wide box comes out
        // about 114 dp tall. All three layered images fill this box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.8070176f),
            contentAlignment = Alignment.TopStart
        ) {

            Image(
                modifier = Modifier
                    .fillMaxSize(),
                painter = painterResource(id = R.drawable.i8),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )


            // The larger end inset keeps the fill area further from the right edge than from the
            // others. The overlay image further down uses the same insets so the two line up.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 2.dp,
                        top = 2.dp,
                        end = 12.dp,
                        bottom = 2.dp
                    ), contentAlignment = Alignment.TopStart
            ) {
                // Width in pixels of the filled part of the meter
                val byWidth: MutableIntState = remember { mutableIntStateOf(0) }

                // The threshold is strict: a level of 19 selects R.drawable.ia, while 20 and above
                // select R.drawable.i9.
                val redColor = batlevel.value < 20

                Image(
                    modifier = Modifier
                        .fillMaxHeight()
                        .drawWithContent {
                            // byWidth is read in the draw phase, so a change to it invalidates
                            // only drawing, not composition or layout. Before the first layout
                            // pass byWidth is 0, so none of the fill is visible on the first
                            // frame.
                            clipRect(right = byWidth.intValue.toFloat()) {
                                this@drawWithContent.drawContent()
                            }
                        },
                    painter = painterResource(id = if (redColor) R.drawable.ia else R.drawable.i9),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )


                // This Row only measures. Its two spacers split the inset width in proportion to
                // their weights, and the first spacer's width becomes the clip edge.
                Row(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Compose rejects a Row weight that is not greater than zero, so the value
                    // from RandomUtils.weight has to stay positive for every level, including 0
                    // and 100.
                    Spacer(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(
                                weight = RandomUtils.weight(
                                    0.01f,
                                    batlevel.value.toFloat()
                                )
                            )
                            .onGloballyPositioned {
                                // This runs after each placement, and the width written here feeds
                                // the clip in drawWithContent. If the two weights come out as 75
                                // and 25 in a 280 px row, this spacer is 210 px wide and 210 px of
                                // fill stays visible.
                                byWidth.intValue = it.size.width
                            }
                    )


                    // The second spacer takes the remaining share, with a weight computed from 100
                    // minus the level.
                    Spacer(
                        modifier = Modifier.weight(
                            weight = RandomUtils.weight(
                                0.01f,
                                RandomUtils.scale(100f, 100f - batlevel.value)
                            )
                        )
                    )
                }
            }

            // This image is drawn last, so it sits above the fill. It has the same insets as the
            // fill Box, so its bounds match the clipped area.
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 2.dp,
                        top = 2.dp,
                        end = 12.dp,
                        bottom = 2.dp
                    ),
                painter = painterResource(id = R.drawable.i_),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }


        // The column is aligned to the center of the outer Box, so the label and number sit over
        // the meter images instead of below them.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.dp),
                color = TextPrimaryColor,
                fontSize = 16.sp,
                fontFamily = BoldFontFamily
            )

            Row(
                modifier = Modifier
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // alignByBaseline on both Texts puts the 40 sp number and the 20 sp percent sign
                // on one baseline instead of aligning their tops.
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text = batlevel.value.toString(),
                    fontSize = 40.sp,
                    color = TextPrimaryColor,
                    fontFamily = BoldFontFamily
                )
                Text(
                    modifier = Modifier
                        .alignByBaseline()
                        .padding(start = 2.dp),
                    text = "%",
                    fontSize = 20.sp,
                    color = TextPrimaryColor,
                    fontFamily = BoldFontFamily
                )
            }
        }
    }
}

@Composable
fun DisplayItem(modifier: Modifier, @DrawableRes iconRes: Int, @StringRes titleRes: Int, text: String) {
    // Modifier order matters here. The first 6 dp padding lies outside the clip and background and
    // acts as a gap between neighbouring cards. The 16 dp padding after the background is the
    // card's inner spacing.
    Column(
        modifier = modifier
            .padding(all = 6.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(color = ItemBackgroundColor)
            .padding(all = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(id = iconRes), modifier = Modifier
                .size(20.dp),
            alignment = Alignment.Companion.Center, contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        // Titles are cut to one line with an ellipsis. The value text below has no line limit and
        // can wrap.
        Text(
            text = stringResource(titleRes), modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            overflow = TextOverflow.Ellipsis, maxLines = 1,
            color = TextSecondaryColor,
            fontFamily = RegularFontFamily, fontSize = 14.sp
        )
        Text(
            text = text, modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            fontFamily = BoldFontFamily, fontSize = 16.sp,
            color = TextPrimaryColor
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ItemList() {
    val model: BrifjkgViewModel = viewModel<BrifjkgViewModel>()

    // With at most two items per row and each card weighted 1f, two cards split a row evenly. A
    // card alone in the last row takes the row's full width, because weight fills the row's
    // remaining space. The 14 dp padding plus each card's 6 dp margin gives 20 dp from the edge,
    // matching the panel.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 14.dp),
        maxItemsInEachRow = 2
    ) {
        // This fixed first card repeats the panel's percentage with a percent sign appended, so 85
        // becomes "85%".
        DisplayItem(
            modifier = Modifier.weight(1f),
            iconRes = R.drawable.i9,
            titleRes = R.string.dp,
            text = "${model.batteryPercent.value}%"
        )
        // Each element is destructured by position, so its first three components must be the icon
        // resource, the title resource and the text, in that order. These cards follow the fixed
        // card in list order.
        model.batteryItems.forEach { (icon, title, text) ->
            DisplayItem(modifier = Modifier.weight(1f), iconRes = icon, titleRes = title, text = text)
        }
    }
}
