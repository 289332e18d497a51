/*
 * Shows scanned images grouped by date in a four-column grid, where the user selects single images
 * or whole groups and then uses a bottom action button. onCreate makes the window draw behind the
 * status bar, sets the Compose content and runs an ImageScanTask against viewState, the one
 * PrivacyViewModel that every composable and requestImageAccess reads and writes. PrivacyMain
 * stacks the title bar, a notice banner and MainContent, and overlays the button, which is enabled
 * only while some image is selected. Clicks go to small callable objects built from the activity
 * and a group or item index, so each change passes through viewState before the next
 * recomposition.
 */
package com.dorvilia.manager.easy.file.privacy

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import coil.compose.rememberAsyncImagePainter
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.file.MediaItem
import com.dorvilia.manager.easy.file.RecallActivity
import com.dorvilia.manager.easy.file.common.clickableScaled
import com.dorvilia.manager.easy.ui.common.blueButton
import com.dorvilia.manager.easy.ui.common.line
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.titleBarWithSelected
import com.dorvilia.manager.easy.util.FunctionEnum
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import tracking.EventNames
import tracking.EventParams

class EasyFilePrivacyActivity : RecallActivity() {

    companion object {
        /**
         * Exposed as a plain static field for Java callers; nothing in this class reads it.
         */
        @JvmField
        val defaultIndex = 0

        @JvmStatic
        fun requestImageAccess(activity: EasyFilePrivacyActivity) {
            val entryPoint = FunctionEnum.MANAGE_IMAGES.getFunctionLabel(false, false, true)
            activity.viewState.isEmpty.value = SwiftAdsControl.canShowAd(entryPoint)

            SwiftAdsControl.showActivityAds(
                activity,
                entryPoint,
                AdSessionImpl(activity, 0) as () -> Unit,
                AdSessionImpl(activity, 1) as () -> Unit
            )
        }
    }

    /**
     * Holds the grouped items and the isEmpty, isScanning and isLoading flags. It is created once
     * per activity instance, and ImageScanTask fills it after setContent.
     */
    @JvmField val viewState = PrivacyViewModel()

    /**
     * Draws one grid cell: the image cropped to a square, with a selection icon in the
     * bottom-right corner. Tapping the cell calls onClick with index, and tapping the icon runs a
     * ChildSelectionUpdater for this group and item.
     */
    @Composable
    fun ImageItem(
        imgIndex: Int,
        index: Int,
        item: MediaItem,
        isSelected: Boolean,
        onClick: (Int) -> Unit
    ) {
        val configuration = LocalConfiguration.current
        val maxWidth = configuration.screenWidthDp

        val totalHorizontalPadding = 5.dp * 2
        val totalSpacing = 2.dp * 3 // 3 gaps between the 4 columns

        val screenWidth = maxWidth.dp
        val availableWidth = screenWidth - totalHorizontalPadding - totalSpacing
        // The width comes from the screen width, not the parent's. On a 360dp screen, 360 - 10 - 6
        // = 344dp, and 344 / 4 = 86dp per cell.
        val itemWidth = availableWidth / 4

        // index is the position inside its group, so every group starts a fresh row at column 0.
        val col = index % 4

        // The first and last column sit flush with the row edges
        val leftPadding = if (col == 0) 0.dp else 1.dp
        // Neighbouring cells each give 1dp, which adds up to the 2dp gap. A row is 4 × 86 + 6 × 1
        // = 350dp, which exactly fills 360dp minus the FlowRow's 5dp side padding.
        val rightPadding = if (col == 3) 0.dp else 1.dp
        val topPadding = 0.dp
        val bottomPadding = 0.dp

        // Keyed on onClick and index, so the same lambda instance is kept until either of them
        // changes.
        val click = remember(onClick, index) { { onClick(index) } }

        // isSelected is part of the key, so a new updater is built whenever the selection flips.
        // It is never reused with a stale value.
        val gClick = remember(imgIndex, index, isSelected) {
            ChildSelectionUpdater(
                this,
                imgIndex,
                index,
                isSelected
            )
        }

        // The padding comes before width, so it lies outside the 86dp cell and does not shrink the
        // image. The 1dp vertical padding puts 2dp between rows.
        Box(
            modifier = Modifier
                .padding(horizontal = 0.0.dp, vertical = 1.dp)
                .padding(
                    start = leftPadding,
                    end = rightPadding,
                    bottom = bottomPadding,
                    top = topPadding
                )
                .width(itemWidth)
                .aspectRatio(1f)
                .clickable(onClick = click),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = rememberAsyncImagePainter(item.path),
                contentDescription = "image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            Image(
                painter = painterResource(if (isSelected) R.drawable.la else R.drawable.l9),
                contentDescription = "image",
                modifier = Modifier
                    .clickableScaled(onClick = gClick as () -> Unit)
                    .align(Alignment.BottomEnd).padding(end = 4.dp, bottom = 4.dp)
            )
        }
    }

    /**
     * Draws a group header with the date on the left, then a toggle label and icon. Both the label
     * and the icon build a SelectionToggleAction from the current isSelected and selectAll,
     * differing only in the first argument, 0 or 1.
     */
    @Composable
    fun ImageItemTitle(
        date: String,
        isSelected: Boolean,
        selectAll:(Boolean)->Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = date,
                    modifier = Modifier.weight(1f),
                    color = AppColors.ColorBrand,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.MediumFontFamily
                )
                Text(
                    text = stringResource(if (isSelected) R.string.`in` else R.string.ik),
                    color = AppColors.ColorBrand,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.RegularFontFamily,
                    modifier = Modifier
                        .clickableScaled(onClick = SelectionToggleAction(0, isSelected, selectAll as (Any?) -> Any?) as () -> Unit)
                )
                Image(
                    painter = painterResource(id = if(isSelected) R.drawable.la else R.drawable.l9),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .clickableScaled(
                            onClick = SelectionToggleAction(
                                1,
                                isSelected,
                                selectAll as (Any?) -> Any?
                            ) as () -> Unit
                        )
                )
            }
        }
    }


    /**
     * Draws the selected-image count and, below it, a lazy list with one header and grid block per
     * group in viewState.items.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun MainContent(
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Number of selected images over all groups
            val r: Int = viewState.items.map { item -> item.mediaList.filter { it.isSelected } }
                .sumOf { list -> list.size }
            Text(
                text = stringResource(R.string.s7, r),
                modifier = Modifier
                    .padding(start = 20.dp)
                    .padding(horizontal = 0.dp, vertical = 12.dp),
                color = AppColors.ColorBlackStrong,
                fontSize = 20.sp,
                fontFamily = AppFonts.BoldFontFamily
            )
            // weight(1f) gives the list all the height left under the count text, so the list
            // scrolls instead of pushing the layout.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .border(
                        width = 0.4.dp,
                        shape = RoundedCornerShape(18.dp, 18.dp, 0.dp, 0.dp),
                        color = AppColors.ColorWhiteFaint
                    )
                    .background(
                        AppColors.ColorWhiteFaint,
                        shape = RoundedCornerShape(18.dp, 18.dp, 0.dp, 0.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // index here is the group's position in viewState.items. It keys the header
                    // callback and is passed to FlowRowItemLambda.
                    itemsIndexed(viewState.items) { index, entry ->
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Runs on every composition of a group, so it prints again on each
                            // recomposition.
                            println("entry.isSelected ${entry.isSelected}")
                            ImageItemTitle(entry.date,
                                entry.isSelected,
                                selectAll = remember(this@EasyFilePrivacyActivity, index) {
                                    GroupSelectionSetter(this@EasyFilePrivacyActivity, index) as (Boolean) -> Unit
                                })
                            FlowRow(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 5.dp)
                                    .padding(bottom = 16.dp),
                                content = { FlowRowItemLambda(this@EasyFilePrivacyActivity, index, entry)(this) }
                            )
                            line(height = 4.dp)
                        }
                    }
                }
            }

        }
    }

    /**
     * Top-level screen. The Column holds the chrome and the list, and the second Box is drawn over
     * the Column's bottom edge.
     */
    @Composable
    fun PrivacyMain() {
        // Checks every image in every group and stops at the first selected one.
        val showDelete = viewState.items.any { item -> item.mediaList.any { it.isSelected } }

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                statusBarSpacer()
                // The title bar's initial selected state comes from viewState.isLoading. Icon
                // clicks run AdSessionImpl tag 2, and toggles run PrivacyListLambda tag 1.
                titleBarWithSelected(
                    titleRes = R.string.qo,
                    defaultSelected = viewState.isLoading,
                    onIconClick = AdSessionImpl(this@EasyFilePrivacyActivity, 2) as () -> Unit,
                    onToggle = PrivacyListLambda(this@EasyFilePrivacyActivity, 1) as (Boolean) -> Unit
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.ColorHighlight)
                        .padding(horizontal = 16.dp, vertical = 13.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.qx),
                        modifier = Modifier.weight(1f),
                        color = AppColors.ColorBlack60,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.RegularFontFamily
                    )
                }

                MainContent()
            }
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(AppColors.ColorWhite),
                contentAlignment = Alignment.TopStart
            ) {
                // Enabled only when showDelete is true. Clicks run AdSessionImpl tag 3.
                blueButton(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    enabled = showDelete,
                    titleRes = R.string.qp,
                    click = AdSessionImpl(this@EasyFilePrivacyActivity, 3) as () -> Unit
                )
            }
        }
    }

    /**
     * The superclass handler is never called. Back is ignored while isEmpty is true, and otherwise
     * it only sets isScanning.
     */
    override fun onBackPressed() {
        if (viewState.isEmpty.value) {
            return
        }
        viewState.isScanning.value = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            // Lets the content draw under the status bar. That is why the layout starts with
            // statusBarSpacer.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = getColor(R.color.wa)
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            // Requests dark status-bar icons over the light status-bar colour.
            insetsController.isAppearanceLightStatusBars = true
        }
        // The content is set before the scan starts, so the first frame draws from whatever
        // viewState holds at that moment.
        setContent { PrivacyContentLambda(this, 1).invoke(currentComposer, 0) }
        // run() is called directly, so the scan executes on the thread running onCreate before the
        // page-view event is tracked.
        ImageScanTask(viewState).run()
        (AnalyticsTracker.getInstance()).track(
            EventNames.PAGE_VIEW,
            mapOf(EventParams.PAGE to "Privacy")
        )
    }

}
